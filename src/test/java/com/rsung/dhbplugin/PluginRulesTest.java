/*
 * Checks the plugin's decimal helpers and JSON path helpers with plain JUnit, without the Android
 * runtime.
 */
package com.rsung.dhbplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.rsung.dhbplugin.json.JsonUtils;
import com.rsung.dhbplugin.number.NumberUtils;

import org.junit.Test;

public class PluginRulesTest {

    @Test
    public void decimalsAreExact() {
        // minimum-order checks: 0.3 is a multiple of 0.1; a 0 step never leaves a remainder
        assertEquals(0, NumberUtils.remainder(0.3, 0.1), 0);
        // In Java, 0.3 % 0.1 on doubles gives about 0.1, so a result of 0 shows remainder is exact
        // here; format rounds 2.675, whose double value lies just below it, up to 2.68; an
        // unparsable string becomes 0.
        assertEquals(0, NumberUtils.remainder(5, 0), 0);
        assertEquals("2.68", NumberUtils.format(2.675, 2));
        assertEquals(0, NumberUtils.toDouble("x").doubleValue(), 0);
    }

    @Test
    public void missingResponsePathsAreNullAndSuccessIsReadFromData() {
        String json = "{\"data\":{\"skey\":\"k1\",\"is_success\":false}}";
        // Both a missing key and a path that continues past a string value return null rather than
        // throwing; isSuccess reads is_success under data.
        assertNull(JsonUtils.getValue(json, "data", "nope"));
        assertNull(JsonUtils.getValue(json, "data", "skey", "deeper"));
        assertFalse(JsonUtils.isSuccess(json));
    }
}
