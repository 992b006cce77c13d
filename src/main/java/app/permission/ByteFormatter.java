/*
 * Turns byte counts into short display text. formatBytes picks a B, KB, MB or GB unit by
 * 1024-based thresholds and always shows two decimals. formatMbps converts a byte rate into
 * megabits per second and returns the number without a unit.
 */
package app.permission;

import java.text.DecimalFormat;

public class ByteFormatter {

    /**
     * 根据字节大小返回合适的显示字符串
     */
    public static String formatBytes(long sizeBytes) {
        DecimalFormat sizeFormatter = new DecimalFormat("#.00");

        // Zero returns "0B" with no decimals; negative sizes pass the next test and print as, for
        // example, "-5.00B".
        if (sizeBytes == 0) {
            return "0B";
        } else if (sizeBytes < 1024) { // <1KB
            return sizeFormatter.format((double) sizeBytes) + "B";
        } else if (sizeBytes < 1024 * 1024) {
            return sizeFormatter.format(sizeBytes / 1024.0) + "KB";
        } else if (sizeBytes < 1024 * 1024 * 1024) { // <1GB
            return sizeFormatter.format(sizeBytes / (1024.0 * 1024)) + "MB";
        } else {
            return sizeFormatter.format(sizeBytes / (1024.0 * 1024 * 1024)) + "GB";
        }
    }

    public static String formatMbps(long rateBytesPerSecond) {
        DecimalFormat rateFormatter = new DecimalFormat("#.00");

        if (rateBytesPerSecond == 0) {
            return "0";
        } else {
            String formattedRate = rateFormatter.format(rateBytesPerSecond * 8.0 / (1024 * 1024));
            // The "#.00" pattern prints no integer digit below 1, so 65536 B/s gives 65536 * 8 /
            // 1048576 = 0.5, which formats as ".50" and becomes "0.50" here.
            if (formattedRate.startsWith(".")) {
                formattedRate = "0" + formattedRate;
            }
            return formattedRate;
        }
    }
}
