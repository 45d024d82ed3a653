/*
 * Checks the click throttles of DoubleUtils: a repeat within a method's interval reports true, a
 * call after that interval reports false, and calls to one interval method do not throttle
 * another.
 */
package com.fenrotia.mobapad.newPro.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Click throttling that every button handler checks first. */
public class DoubleUtilsTest {

    @Test
    public void secondClickWithinIntervalIsDroppedAndALaterOnePasses() throws InterruptedException {
        assertFalse(DoubleUtils.isFastDoubleClick200());
        assertTrue(DoubleUtils.isFastDoubleClick200());
        // 250 ms outlasts this method's interval, so the next call counts as a new click.
        Thread.sleep(250);
        assertFalse(DoubleUtils.isFastDoubleClick200());
    }

    @Test
    public void intervalsAreThrottledSeparately() {
        DoubleUtils.isFastDoubleClick1000();
        assertTrue(DoubleUtils.isFastDoubleClick1000());
        assertFalse(DoubleUtils.isFastDoubleClick());
    }
}
