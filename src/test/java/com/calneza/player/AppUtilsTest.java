/*
 * Checks two AppUtils helpers: stripQuery drops everything after the question mark but keeps the
 * mark itself, even when the query holds an encoded space, and getStringOrDefaultCast turns a
 * stored Integer into its decimal text instead of falling back to the default.
 */
package com.calneza.player;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppUtils;

/** The helpers that the page parsers and the player's parameters rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    @Test
    public void aPercentEncodedQueryIsStripped() {
        assertEquals("http://127.0.0.1:9/page?", AppUtils.stripQuery("http://127.0.0.1:9/page?q=a%20b"));
    }

    @Test
    public void aNumberIsReadAsText() {
        HashMap params = new HashMap();
        params.put("", 5);
        assertEquals("5", AppUtils.getStringOrDefaultCast(params, "", "none"));
    }
}
