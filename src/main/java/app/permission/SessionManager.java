/*
 * Keeps a login session in preferences as two values under KEY_LOGIN_INFO: the save time in
 * milliseconds and a mobile number. saveSession writes both values. isSessionValid treats a zero
 * time as no session and clears both values once PREF_EXPIRE_SECONDS have passed. getSession
 * returns the stored number, or "" if none was saved.
 */
package app.permission;

import app.prefs.AppConstants;
import app.prefs.PreferenceStore;

import com.raldenia.activity.MyApplication;

public class SessionManager {
    //清除session
    public static void clearSession() {
        PreferenceStore.put(MyApplication.getAppInstance(), AppConstants.KEY_LOGIN_INFO,
                AppConstants.KEY_LAST_LOGIN_TIME, 0L);
        PreferenceStore.put(MyApplication.getAppInstance(), AppConstants.KEY_LOGIN_INFO,
                AppConstants.KEY_LOGIN_MOBILE_NUMBER, "");
    }

    /**
     * @return 是否还在会话有效期内
     */
    public static boolean isSessionValid() {
        // 获取上次会话时间戳
        long timestamp = (Long) PreferenceStore
                .get(MyApplication.getAppInstance(), AppConstants.KEY_LOGIN_INFO, AppConstants.KEY_LAST_LOGIN_TIME,
                        0L);
        // The cast to Long above requires a long to be stored under this key, which is what
        // saveSession and clearSession write.
        if (timestamp != 0) {
            // The check works in whole seconds: a session saved at 1,000,500 ms with a 3600 s
            // limit is valid while the current second is below 1000 + 3600 = 4600.
            if (timestamp / 1000 + AppConstants.PREF_EXPIRE_SECONDS > System.currentTimeMillis() / 1000) {// 如果尚未过有效时间
                return true;
            } else { //如果过了有效时间
                clearSession();
                return false;
            }
        } else {
            return false;
        }

    }

    // 保存session
    public static void saveSession(String mobileNumber) {
        PreferenceStore
                .put(MyApplication.getAppInstance(), AppConstants.KEY_LOGIN_INFO, AppConstants.KEY_LAST_LOGIN_TIME,
                        System.currentTimeMillis());
        PreferenceStore
                .put(MyApplication.getAppInstance(), AppConstants.KEY_LOGIN_INFO, AppConstants.KEY_LOGIN_MOBILE_NUMBER,
                        mobileNumber);
    }

    // 获取session
    public static String getSession() {
        return (String) PreferenceStore
                .get(MyApplication.getAppInstance(), AppConstants.KEY_LOGIN_INFO, AppConstants.KEY_LOGIN_MOBILE_NUMBER,
                        "");
    }
}
