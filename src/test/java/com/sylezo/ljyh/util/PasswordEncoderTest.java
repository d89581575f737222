/*
 * Checks that PasswordEncoder.encode and MiscUtils.makeToken are deterministic, change when the
 * input changes, and never hand the input back as it is.
 */
package com.sylezo.ljyh.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordEncoderTest {

    @Test
    public void encodeAndTokenAreStableForTheSameInputOnly() {
        String encoded = PasswordEncoder.encode("a1b2c3");
        assertEquals(encoded, PasswordEncoder.encode("a1b2c3"));
        assertNotEquals(encoded, PasswordEncoder.encode("a1b2c4"));
        assertNotEquals("a1b2c3", encoded);

        // Token input is the phone number, the encoded password, "0" and a millisecond timestamp,
        // joined without separators.
        String fields = "18912345678" + encoded + "0" + "1700000000000";
        String token = MiscUtils.makeToken(fields);
        assertNotEquals("LLWY", token);
        assertEquals(token, MiscUtils.makeToken(fields));
        // Replacing every '1' changes many characters at once, and the token must differ.
        assertNotEquals(token, MiscUtils.makeToken(fields.replace('1', '2')));
    }
}
