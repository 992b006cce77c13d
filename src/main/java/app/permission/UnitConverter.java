/*
 * Converts byte counts into megabyte and kilobyte values or text, and converts a number of seconds
 * into mm:ss text.
 */
package app.permission;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class UnitConverter {

    public static float bytesToMegabytes(long sizeInBytes) {
        // Rounding mode 0 is ROUND_UP, so any remainder rounds away from zero: 1 byte gives 0.01.
        BigDecimal result = (new BigDecimal(sizeInBytes)).divide(new BigDecimal(1024 * 1024), 2, 0);
        float megabytes = result.floatValue();
        return megabytes;
    }

    public static String formatMegabytes(long sizeInBytes){
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String format = decimalFormat.format(sizeInBytes / (1024 * 1024.0f));
        return format;
    }

    public static float toKilobytes(long bytes) {
        // Divides by 1000, not 1024, and also rounds up: 1500 bytes gives 1.50 and 1501 gives
        // 1.51.
        BigDecimal result = (new BigDecimal(bytes)).divide(new BigDecimal(1000), 2, 0);
        float kilobytes = result.floatValue();
        return kilobytes;
    }

    /**
     * Minutes are not capped at 60 and no hours are split off: 3725 s gives "62:05".
     */
    public static String formatDuration(long duration) {
        long minutes = duration / 60;
        long seconds = duration % 60;

        String formattedDuration = "";

        if (minutes < 10) {
            formattedDuration += "" + "0";
        }
        formattedDuration += minutes + ":";

        if (seconds < 10) {
            formattedDuration += "0";
        }
        formattedDuration += seconds;

        return formattedDuration;
    }
}
