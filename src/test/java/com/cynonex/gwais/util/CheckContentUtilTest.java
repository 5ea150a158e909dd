/*
 * Pins the accept and reject cases of CheckContentUtil's static checks with literal inputs. Mind
 * the boolean senses: containsEmoji and containsEmail are true on a match, while
 * containersSpecialChar and containersNumChar return true when the text is acceptable.
 */
package com.cynonex.gwais.util;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The input rules the account, alert and pet screens rest on. */
public class CheckContentUtilTest {

    @Test
    public void emojiIsFoundInTextButPlainTextPasses() {
        assertTrue(CheckContentUtil.containsEmoji("hello\uD83D\uDE00"));   // 😀
        assertTrue(CheckContentUtil.containsEmoji("\u2600"));               // ☀
        // A keycap is a digit followed by U+FE0F and U+20E3, and the check must catch it even
        // though a plain digit such as the 8 below passes.
        assertTrue(CheckContentUtil.containsEmoji("1\uFE0F\u20E3"));        // keycap 1
        assertFalse(CheckContentUtil.containsEmoji("明天8:00 起床, call mom!"));
        assertFalse(CheckContentUtil.containsEmoji(""));
    }

    @Test
    public void passwordMayHoldOnlyLettersAndDigits() {
        // true means acceptable, that is Latin letters and digits only; spaces, symbols, Chinese
        // and the empty string are rejected.
        assertTrue(CheckContentUtil.containersSpecialChar("abc123XYZ"));
        assertFalse(CheckContentUtil.containersSpecialChar("abc 123"));
        assertFalse(CheckContentUtil.containersSpecialChar("abc#123"));
        assertFalse(CheckContentUtil.containersSpecialChar("密码123"));
        assertFalse(CheckContentUtil.containersSpecialChar(""));
    }

    @Test
    public void nicknameMayHoldChineseLettersAndDigits() {
        assertTrue(CheckContentUtil.containersNumChar("小白Robot1"));
        assertFalse(CheckContentUtil.containersNumChar("小白_1"));
        assertFalse(CheckContentUtil.containersNumChar("a b"));
    }

    @Test
    public void emailMustHaveNameAtDomainDotTld() {
        assertTrue(CheckContentUtil.containsEmail("li.lei@example.com"));
        // A plus sign in the name and a domain of several labels are both accepted.
        assertTrue(CheckContentUtil.containsEmail("a+b@mail.example.com.cn"));
        assertFalse(CheckContentUtil.containsEmail("li.lei@example"));
        assertFalse(CheckContentUtil.containsEmail("li lei@example.com"));
        assertFalse(CheckContentUtil.containsEmail("@example.com"));
        assertFalse(CheckContentUtil.containsEmail("lilei.example.com"));
    }
}
