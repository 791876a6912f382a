package lib.base.core.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MoneyUtil {

    /** 10000 gold make one yuan; the amount is cut, not rounded, to two decimals. */
    public static String formatYuan(int gold) {
        DecimalFormat format = new DecimalFormat("######0.00");
        format.setRoundingMode(RoundingMode.FLOOR);
        return format.format(gold / 10000.0);
    }
}
