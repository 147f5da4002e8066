/*
 * Money helpers; BigDecimal with scale 2 avoids float rounding, for example -5 gives "-0.05".
 */
package com.velreren.nephewcar.utils;

import java.math.BigDecimal;

public class AmountUtils {
    /**
     * 分转元: 1250 -> "12.50"
     */
    public static String feeToYuan(int fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }
}
