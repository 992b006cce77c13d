package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A sign code is the epoch millis of a test; it is shown as its date and time.
 */
public class SignCodeFormatter {

    public static String format(String signCode) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(Long.parseLong(signCode)));
    }
}
