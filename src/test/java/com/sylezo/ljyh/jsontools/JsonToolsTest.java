/*
 * Checks JsonTools.convertFromJson on a bank summary answer and an account list answer. Each call
 * passes a TypeToken so the generic result type survives parsing. Text that is not JSON must give
 * null.
 */
package com.sylezo.ljyh.jsontools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;
import com.sylezo.ljyh.entities.AccountEntity;
import com.sylezo.ljyh.entities.BankEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsonToolsTest {

    @Test
    public void bankAnswerParsesIntoJsonResults() {
        // given and time arrive as strings and stay strings, while flow_number is read as a
        // number.
        JsonResults<BankEntity> results = JsonTools.convertFromJson(
                "{\"status\":\"200\",\"message\":\"ok\",\"result\":{\"given\":\"2048\",\"time\":\"20240105\","
                        + "\"list\":[{\"type\":\"bdll\",\"flow_number\":1024,\"can_present\":0,\"endTime\":\"20240131\"}]}}",
                new TypeToken<JsonResults<BankEntity>>() {
                });
        assertEquals("200", results.getStatus());
        assertEquals("ok", results.getMessage());
        BankEntity bank = results.getResult();
        assertEquals("2048", bank.getGiven());
        // giving is absent from the text yet reads "0", so BankEntity supplies that default.
        assertEquals("0", bank.getGiving());
        assertEquals("20240105", bank.getTime());
        assertEquals("bdll", bank.getList().get(0).getType());
        assertEquals(1024, bank.getList().get(0).getFlow_number());
        assertEquals("20240131", bank.getList().get(0).getEndTime());
    }

    @Test
    public void accountListAnswerParsesAndBrokenTextGivesNull() {
        JsonResults<List<AccountEntity>> results = JsonTools.convertFromJson(
                "{\"status\":\"200\",\"result\":[{\"type\":\"gnll\",\"name\":\"账本\",\"available\":5120,\"useable\":1024},"
                        + "{\"type\":\"bdll\",\"name\":\"套餐\",\"available\":2048,\"useable\":0}]}",
                new TypeToken<JsonResults<List<AccountEntity>>>() {
                });
        assertEquals(2, results.getResult().size());
        AccountEntity first = results.getResult().get(0);
        assertEquals("账本", first.getName());
        // Only the difference is checked: 5120 - 1024 = 4096.
        assertEquals(5120 - 1024, first.getAvailable() - first.getUseable());
        assertEquals("bdll", results.getResult().get(1).getType());

        // An HTML error page gives null instead of throwing.
        assertNull(JsonTools.convertFromJson("<html>502</html>", new TypeToken<JsonResults<String>>() {
        }));
    }
}
