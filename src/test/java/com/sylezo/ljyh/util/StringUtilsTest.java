/*
 * Pins the text helpers in StringUtils: flow formatting in KB, MB or GB, emptiness checks, phone
 * validation and password rules. Phone validation reads the static MainApplication.phoneRegex when
 * it is set.
 */
package com.sylezo.ljyh.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.entities.BankEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @After
    public void resetRegex() {
        // phoneRegex is static, so a regex set by one test would otherwise change isPhoneNumber in
        // every later test.
        MainApplication.phoneRegex = null;
    }

    @Test
    public void flowIsShownWithATwoCharacterUnitChangingAt1024() {
        // Input is in KB. 1536 / 1024 gives 1.5MB. 1048575 KB is 1023.999 MB but shows as
        // 1023.99MB, so decimals are cut, not rounded up to 1024. The sign is kept for negative
        // values.
        assertEquals("0KB", StringUtils.formatFlow(0));
        assertEquals("1023KB", StringUtils.formatFlow(1023));
        assertEquals("1MB", StringUtils.formatFlow(1024));
        assertEquals("1.5MB", StringUtils.formatFlow(1536));
        assertEquals("1023.99MB", StringUtils.formatFlow(1048575));
        assertEquals("1GB", StringUtils.formatFlow(1048576));
        assertEquals("2048GB", StringUtils.formatFlow(2048L * 1048576));
        assertEquals("-2MB", StringUtils.formatFlow(-2048));
        // GetAvailableFlow splits the text into amount and unit and parses the amount
        String shown = StringUtils.formatFlow(3 * 1048576 + 524288);
        assertEquals("GB", shown.substring(shown.length() - 2));
        assertEquals(3, Integer.parseInt(StringUtils.toIntegerString(shown.substring(0, shown.length() - 2))));
        assertEquals("3.5", StringUtils.formatFlowValue(3 * 1048576 + 524288));
        // home screen: whole MB, and the last two characters are the decimals
        assertEquals("1", StringUtils.formatIntegerPart(1536));
        assertEquals("1.50", StringUtils.formatWithDecimals(1536));
        // 100 KB is 0.0977 MB, which is cut to 0.09.
        assertEquals("0.09", StringUtils.formatWithDecimals(100));
        assertEquals("0", StringUtils.formatHours(""));
        // 5400000 ms is 1.5 hours and shows as 2; an empty string gives 0.
        assertEquals("2", StringUtils.formatHours("5400000"));
    }

    @Test
    public void isEmptyOnEachKind() {
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        assertFalse(StringUtils.isEmpty("0"));
        assertTrue(StringUtils.isEmpty(new ArrayList<Object>()));
        assertFalse(StringUtils.isEmpty(Collections.singletonList(1)));
        // Any non-null object that is not a string or a collection counts as non-empty, while a
        // fresh BankEntity's list counts as empty.
        assertFalse(StringUtils.isEmpty(new BankEntity()));
        assertTrue(StringUtils.isEmpty(new BankEntity().getList()));
        assertTrue(StringUtils.isEmptyList(null));
        assertTrue(StringUtils.isBlank(" \t"));
        assertFalse(StringUtils.isBlank(" a "));
    }

    @Test
    public void phoneNumbersFollowTheDefaultOrTheServersRegex() {
        assertTrue(StringUtils.isPhoneNumber("18912345678"));
        // The default rule accepts the 189 prefix but not 138, and it needs eleven digits.
        assertFalse(StringUtils.isPhoneNumber("13812345678"));
        assertFalse(StringUtils.isPhoneNumber("1891234567"));
        assertFalse(StringUtils.isPhoneNumber(null));
        MainApplication.phoneRegex = "^1\\d{10}$";
        assertTrue(StringUtils.isPhoneNumber("13812345678"));
    }

    @Test
    public void passwordRules() {
        // Five characters are weak where six are not. Repeated digits and runs going up or down
        // are weak at any length.
        assertTrue(StringUtils.isWeakPassword("a1b2c"));
        assertTrue(StringUtils.isWeakPassword("111111"));
        assertTrue(StringUtils.isWeakPassword("123456"));
        assertTrue(StringUtils.isWeakPassword("654321"));
        assertFalse(StringUtils.isWeakPassword("a1b2c3"));
        assertTrue(StringUtils.isSimplePassword("abcdefg"));
        assertFalse(StringUtils.isSimplePassword("135790"));
        assertFalse(StringUtils.containsSpecialChar("ab12"));
        // Both '#' and a space count as special characters.
        assertTrue(StringUtils.containsSpecialChar("ab#1"));
        assertTrue(StringUtils.containsSpecialChar("ab 1"));
    }
}
