/*
 * Pins FormatUtils.isValidPhoneNum to exactly eleven digits with a leading 1.
 */
package com.cynonex.mobile.libcommon.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The phone check the partner-binding screens rest on. */
public class FormatUtilsTest {

    @Test
    public void phoneIsElevenDigitsStartingWithOne() {
        assertTrue(FormatUtils.isValidPhoneNum("13800138000"));
        assertFalse(FormatUtils.isValidPhoneNum("23800138000"));
        // 10 and 12 digits fail on length, a letter in the last place fails, and so does the empty
        // string.
        assertFalse(FormatUtils.isValidPhoneNum("1380013800"));
        assertFalse(FormatUtils.isValidPhoneNum("138001380001"));
        assertFalse(FormatUtils.isValidPhoneNum("1380013800a"));
        assertFalse(FormatUtils.isValidPhoneNum(""));
    }
}
