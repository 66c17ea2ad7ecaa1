/*
 * Checks that C.getDeviceType follows the flag d.a and that needExtraDeal accepts only the current
 * company id.
 */
package com.rs.dhb.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.orhanobut.logger.d;

import org.junit.After;
import org.junit.Test;

public class CTest {

    @After
    public void reset() {
        // Restored after each test so every test starts with it false.
        d.a = false;
    }

    @Test
    public void deviceTypeFollowsTheFlag() {
        assertEquals("Android", C.getDeviceType());
        d.a = true;
        assertEquals("PDA", C.getDeviceType());
    }

    @Test
    public void extraDealOnlyForTheCurrentCompany() {
        assertTrue(C.needExtraDeal(C.getCurrentCompanyId()));
        assertFalse(C.needExtraDeal(null));
        // A leading zero makes the check fail, so the id is matched as a string, not as a number.
        assertFalse(C.needExtraDeal("0" + C.getCurrentCompanyId()));
    }
}
