/*
 * Logging gate for debug output. Every method logs at error level with a "[BOPAY] " tag prefix,
 * and only while debugEnabled is true. Most overloads go through print, which uses String.valueOf,
 * so a null message is logged as "null".
 */
package app.permission;

import android.text.TextUtils;
import android.util.Log;

public class Logger {
    /**
     * As a static boolean it starts false, so nothing is logged until some code sets it to true.
     */
    public static boolean debugEnabled;
    public static void log(Object obj, String message) {
        if (!debugEnabled){
            return;
        }
        String sourceTag = "";
        // The tag is a String as given, a Class's simple name, or for any other object the last
        // dot-separated part of its class name cut at the first '$', so an inner class Foo$1 logs
        // as Foo. A null obj reaches the else branch and throws.
        if (obj instanceof String){
            sourceTag = (String) obj;
        }else if (obj instanceof Class){
            sourceTag = ((Class) obj).getSimpleName();
        } else {
            String[] parts = obj.getClass().getName().split("\\.");
            String className = parts[parts.length - 1];
            sourceTag = className.split("\\$")[0];
        }
        // An empty or null message is replaced with a fixed placeholder text instead of being
        // logged blank.
        if (TextUtils.isEmpty(message)){
            Log.e("[BOPAY] " + sourceTag, "该log输出信息为空");
        }else {
            Log.e("[BOPAY] " + sourceTag, message);
        }
    }

    public static void d(String message) { print("", message); }

    public static void debug(String message) { print("", message); }

    public static void debug(String tag, String message) { print(tag, message); }

    public static void i(String message) { print("", message); }

    public static void info(String message) { print("", message); }

    public static void verbose(String message) { print("", message); }

    public static void verbose(String tag, String message) { print(tag, message); }

    public static void e(String message) { print("", message); }

    public static void e(String tag, String message) { print(tag, message); }

    public static void error(String tag, String message) { print(tag, message); }

    public static void error(String tag, String message, Throwable t) {
        if (debugEnabled) {
            Log.e("[BOPAY] " + tag, String.valueOf(message), t);
        }
    }

    public static void log(String message) { print("", message); }

    public static void log(String message, boolean unused) { print("", message); }

    public static void log(Throwable t) {
        if (debugEnabled) {
            Log.e("[BOPAY] ", "", t);
        }
    }

    private static void print(String tag, String message) {
        if (debugEnabled) {
            Log.e("[BOPAY] " + tag, String.valueOf(message));
        }
    }
}
