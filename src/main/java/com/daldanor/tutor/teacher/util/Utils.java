package com.daldanor.tutor.teacher.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Small formatting helpers.
 */
public class Utils {

    /** An amount of money with two decimals, rounded half up: 12.5 → "12.50", -3.456 → "-3.46". */
    public static String formatAmount(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
