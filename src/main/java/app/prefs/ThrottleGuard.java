/*
 * Lets a caller through at most once per second, using one static timestamp shared by every
 * caller.
 */
package app.prefs;

public class ThrottleGuard {
    private static long lastCheckTime;

    public static boolean isIntervalElapsed(){
        long currentTimeMillis = System.currentTimeMillis();;
        // lastCheckTime starts at 0, so the first call passes; a false result leaves the timestamp
        // alone, so the window runs from the last true.
        if (currentTimeMillis - lastCheckTime >= 1000) {
            // 更新上次检查时间
            lastCheckTime = currentTimeMillis;
            return true;
        } else {
            return false;
        }
    }
}
