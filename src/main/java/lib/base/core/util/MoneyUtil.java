package lib.base.core.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MoneyUtil {

    /**
     * The yuan that a number of exchange units is worth: gold is exchanged in units of 1000, and
     * 10000 gold make one yuan, so a unit is 0.10 yuan.
     */
    public static String formatYuan(int units) {
        DecimalFormat format = new DecimalFormat("######0.00");
        format.setRoundingMode(RoundingMode.FLOOR);
        return format.format(units / 10.0);
    }
}
