/*
 * Checks the text helpers and HashEvaluate of Utilities on small worked inputs, including null and
 * out-of-range ones.
 */
package cn.com.norvezo.workflow.studio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;

public class UtilitiesTest {
    @Test
    public void cutsAndJoinsText() {
        assertEquals("1", Utilities.getStringBeforeChar("1.是", '.'));
        assertEquals("abc", Utilities.getStringBeforeChar("abc", '.'));
        // A null input gives "" rather than null.
        assertEquals("", Utilities.getStringBeforeChar(null, '.'));
        assertEquals("a", Utilities.getBeforeString("a,b", ","));
        // When the separator is the whole string, the input comes back unchanged, not the empty
        // text before it.
        assertEquals(",", Utilities.getBeforeString(",", ","));
        assertEquals("ab", Utilities.getString("abcd", 2));
        // A length past the end gives the whole string.
        assertEquals("abcd", Utilities.getString("abcd", 9));
        // Each byte becomes two uppercase hex digits, and the bytes are joined by ":".
        assertEquals("0A:FF", Utilities.Byte2Hex(new byte[] {0x0A, (byte) 0xFF}));
        assertEquals("中文", Utilities.ISO2GB(Utilities.GB2ISO("中文")));
        assertTrue(Utilities.GetNow().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void hashEvaluateReplacesTheTarget() {
        HashMap src = new HashMap(), dst = new HashMap();
        src.put("a", "1");
        dst.put("b", "2");
        // dst's own "b" is gone afterwards, so dst is replaced, not merged. A null source leaves
        // dst empty.
        Utilities.HashEvaluate(src, dst);
        assertEquals(src, dst);
        Utilities.HashEvaluate(null, dst);
        assertTrue(dst.isEmpty());
    }
}
