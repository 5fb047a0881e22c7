package com.daldanor.tutor.teacher.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void amountsShowTwoDecimalsRoundedHalfUp() {
        assertEquals("12.50", Utils.formatAmount(12.5));
        assertEquals("1.01", Utils.formatAmount(1.005));
        assertEquals("0.30", Utils.formatAmount(0.1 + 0.2));
        assertEquals("-3.46", Utils.formatAmount(-3.456));
        assertEquals("0.00", Utils.formatAmount(-0.001));
    }
}
