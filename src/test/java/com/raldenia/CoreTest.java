/*
 * Robolectric tests of application start-up, session expiry and the privacy page. They check the
 * singletons, the database file, SDK initialisation and the saved server choice. The session is
 * aged by rewriting its stored login time.
 */
package com.raldenia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import app.permission.SessionManager;
import app.prefs.AppConstants;
import app.prefs.PreferenceStore;

import com.lannoto.AppContextHolder;
import com.raldenia.activity.MyApplication;
import com.raldenia.activity.PrivacyActivity;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void applicationStartsWithDatabaseAndWeChat() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getAppInstance());
        assertSame(app, AppContextHolder.getInstance());
        assertNotNull(AppContextHolder.getApi());
        assertTrue(app.getDaoSession().getAppLogDao().loadAll().isEmpty());
        // The database file is named speed-db.
        assertTrue(app.getDatabasePath("speed-db").exists());
        // SDK initialisation is a separate call from start-up. UMConfigure.isInit is checked only
        // afterwards.
        app.initSdks();
        assertTrue(UMConfigure.isInit);
        // The default-server preference has been stored as true.
        assertTrue((Boolean) PreferenceStore.get(app, AppConstants.KEY_SYSTEM_INFO, AppConstants.KEY_SELECTED_SERVER_DEFAULT, false));
    }

    @Test
    public void sessionIsValidUntilItExpires() {
        assertFalse(SessionManager.isSessionValid());
        SessionManager.saveSession("13800000000");
        assertTrue(SessionManager.isSessionValid());
        assertEquals("13800000000", SessionManager.getSession());
        // One second past the expiry window. For example, with an expiry of 3600 s the login time
        // is set 3,601,000 ms in the past.
        long expired = System.currentTimeMillis() - (AppConstants.PREF_EXPIRE_SECONDS + 1) * 1000;
        PreferenceStore.put(RuntimeEnvironment.getApplication(), AppConstants.KEY_LOGIN_INFO, AppConstants.KEY_LAST_LOGIN_TIME, expired);
        assertFalse(SessionManager.isSessionValid());
        // An expired session reads back as an empty string, not as the old phone.
        assertEquals("", SessionManager.getSession());
    }

    @Test
    public void privacyPageShowsTheAgreement() {
        PrivacyActivity activity = Robolectric.setupActivity(PrivacyActivity.class);
        WebView web = activity.findViewById(R.id.wv_web_view);
        // The agreement is loaded from the app's assets.
        assertEquals("file:///android_asset/agreement.html", shadowOf(web).getLastLoadedUrl());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
