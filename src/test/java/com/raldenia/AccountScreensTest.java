/*
 * Robolectric tests that drive the account screens against the local test server. They cover
 * registration, login, forgotten and changed passwords, account cancellation and feedback. Each
 * test checks the toasts, the activity started next, the session state and what the server has
 * recorded. setUp makes a fresh Events for every test, and tearDown closes it and closes the open
 * screens.
 */
package com.raldenia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.permission.SessionManager;
import app.prefs.AppConstants;

import com.lannoto.AppContextHolder;
import com.raldenia.activity.CancelAccountActivity;
import com.raldenia.activity.FeedBackActivity;
import com.raldenia.activity.ForgetpsdActivity;
import com.raldenia.activity.LoginActivity;
import com.raldenia.activity.ModpwdActivity;
import com.raldenia.activity.PrivacyActivity;
import com.raldenia.activity.RegistActivity;
import com.raldenia.net.bean.SmsResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import picker.AddressEntry;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * One server shared by all tests. It supplies the SMS codes and confirms which users exist.
     */
    private final StandInServer server = TestServer.get();
    private Events events;

    @Before
    public void setUp() {
        events = new Events();
    }

    @After
    public void tearDown() {
        events.close();
        Ui.closeAll();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric removes the intent it returns, so two calls in a row check two separate
     * launches.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Opens the region popup; its list, once the provinces are there (else it closes it again). */
    private static ListView regionList(Activity a) {
        Ui.click(a, R.id.tv_select_rovincial_city);
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup selector = w.getContentView().findViewById(R.id.selector);
        // The list is the selector's last child.
        ListView list = (ListView) selector.getChildAt(selector.getChildCount() - 1);
        // Dismissing the empty popup lets the next retry open a fresh one, so the waitFor at the
        // call site keeps trying until the provinces have loaded.
        if (list.getCount() == 0) {
            w.dismiss();
            return null;
        }
        return list;
    }

    private static void pick(ListView list, String name) {
        // The lambda returns the index of the entry with that name, or null while it is not yet
        // listed.
        int pos = Ui.waitFor(() -> {
            for (int i = 0; i < list.getCount(); i++) {
                if (name.equals(((AddressEntry) list.getItemAtPosition(i)).getName())) {
                    return i;
                }
            }
            return null;
        });
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        Ui.idle();
    }

    @Test
    public void registerWithSmsCodeAndRegionLandsOnLogin() {
        RegistActivity a = Ui.start(RegistActivity.class);
        // Both agreement links must open PrivacyActivity.
        Ui.click(a, R.id.tv_regist_tips2);
        assertEquals(PrivacyActivity.class.getName(), next(a));
        Ui.click(a, R.id.tv_privacy);
        assertEquals(PrivacyActivity.class.getName(), next(a));
        String phone = Ui.newPhone();
        Ui.type(a, R.id.et_mobile_num, phone);
        Ui.click(a, R.id.bt_verification_code);
        // Reads the code the server issued for this phone, as a user would read the SMS.
        String code = Ui.waitFor(() -> server.smsCode(phone));
        // The button showing "60" means the countdown has started.
        Ui.waitFor(() -> text(a, R.id.bt_verification_code).equals("60"));
        // Registering before the code is typed must stop at the empty-code check.
        Ui.click(a, R.id.bt_regist);
        Ui.toast(a.getString(R.string.regist_code_empty));

        ListView list = Ui.waitFor(() -> regionList(a));
        // Province, city and district are picked in that order. The field then shows the three
        // names joined, and the popup has closed after the third pick.
        pick(list, "广东");
        pick(list, "深圳");
        pick(list, "南山");
        assertEquals("广东深圳南山", text(a, R.id.tv_select_rovincial_city));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        Ui.type(a, R.id.et_verification_code, code);
        Ui.type(a, R.id.et_pwd, "pass123");
        Ui.type(a, R.id.et_confirm_pwd, "pass123");
        Ui.click(a, R.id.cb_have_read);
        Ui.click(a, R.id.bt_regist);
        Ui.waitFor(a::isFinishing);
        Ui.toast(a.getString(R.string.regist_success));
        assertEquals(LoginActivity.class.getName(), next(a));
        // The server now holds the new user.
        assertTrue(server.hasUser(phone));
    }

    @Test
    public void registerRefusesBadInputAndATakenPhone() {
        RegistActivity a = Ui.start(RegistActivity.class);
        // A number with a bad prefix is refused when a code is requested. Registering with it
        // gives the invalid-phone toast instead.
        Ui.type(a, R.id.et_mobile_num, "23800000000");
        Ui.click(a, R.id.bt_verification_code);
        Ui.toast(a.getString(R.string.regist_phone_prefix));
        Ui.click(a, R.id.bt_regist);
        Ui.toast(a.getString(R.string.regist_phone_invalid));

        // An already registered number is refused by the server, and the button keeps its get-code
        // text, so no countdown runs.
        Ui.type(a, R.id.et_mobile_num, Ui.newUser("taken1"));
        Ui.click(a, R.id.bt_verification_code);
        Ui.toast("该手机号已注册");
        assertEquals(a.getString(R.string.regist_get_code), text(a, R.id.bt_verification_code));

        Ui.type(a, R.id.et_verification_code, "123456");
        Ui.type(a, R.id.et_pwd, "a1");
        Ui.type(a, R.id.et_confirm_pwd, "a2");
        Ui.click(a, R.id.bt_regist);
        // Passwords are compared before the region is checked. Once they match, the next failure
        // is the empty region.
        Ui.toast(a.getString(R.string.regist_pwd_differ));
        Ui.type(a, R.id.et_confirm_pwd, "a1");
        Ui.click(a, R.id.bt_regist);
        Ui.toast(a.getString(R.string.regist_region_empty));
    }

    @Test
    public void logInRefusesAWrongPasswordThenStoresTheSession() {
        String phone = Ui.newUser("right1");
        LoginActivity a = Ui.start(LoginActivity.class);
        Ui.type(a, R.id.et_mobile_num, phone);
        Ui.type(a, R.id.et_pwd, "wrong1");
        Ui.click(a, R.id.bt_login);
        Ui.toast(a.getString(R.string.error_psd));
        assertFalse(a.isFinishing());
        Ui.type(a, R.id.et_pwd, "right1");
        Ui.click(a, R.id.bt_login);
        Ui.waitFor(a::isFinishing);
        assertEquals(phone, SessionManager.getSession());
        assertEquals(phone, AppContextHolder.getInstance().getPhone());
        // Logging in must post the REQUEST_CODE_BASE event.
        assertTrue(events.seen.contains(AppConstants.REQUEST_CODE_BASE));
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() {
        String phone = Ui.newUser("old111");
        ForgetpsdActivity a = Ui.start(ForgetpsdActivity.class);
        Ui.type(a, R.id.et_mobileNum, phone);
        Ui.click(a, R.id.bt_verification_code);
        // Waits for the SMS reply so that the code exists on the server before it is read.
        events.await(SmsResult.class);
        Ui.type(a, R.id.et_verificationCode, server.smsCode(phone));
        Ui.type(a, R.id.et_pwd, "new222");
        Ui.type(a, R.id.et_confirm_pwd, "new222");
        Ui.click(a, R.id.bt_confirm);
        Ui.waitFor(a::isFinishing);
        assertTrue(Ui.login(phone, "new222").isFinishing());
    }

    @Test
    public void changedPasswordReplacesTheOldOne() {
        String phone = Ui.newUser("old333");
        assertTrue(Ui.login(phone, "old333").isFinishing());
        ModpwdActivity m = Ui.start(ModpwdActivity.class);
        Ui.type(m, R.id.et_old_pwd, "old333");
        Ui.type(m, R.id.et_new_pwd, "new444");
        Ui.type(m, R.id.et_new_pwd_confirm, "new444");
        Ui.click(m, R.id.bt_modpsd);
        Ui.waitFor(m::isFinishing);
        Ui.toast(m.getString(R.string.modpsd_success));
        // Changing the password ends the session. After that only the new password logs in.
        assertFalse(SessionManager.isSessionValid());
        LoginActivity old = Ui.login(phone, "old333");
        assertFalse(old.isFinishing());
        Ui.toast(old.getString(R.string.error_psd));
        assertTrue(Ui.login(phone, "new444").isFinishing());
    }

    /** Waits for a confirm dialog other than the last one; checks its texts. */
    private static AlertDialog confirm(Activity a, Dialog last) {
        // The lambda stays null until the latest dialog differs from last, so a dialog that is
        // still showing from an earlier step is not taken for the new one.
        AlertDialog d = Ui.waitFor(() -> ShadowDialog.getLatestDialog() != last ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals(a.getString(R.string.hint), ((TextView) d.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals(a.getString(R.string.cancel_login_information), ((TextView) d.findViewById(R.id.textViewContent)).getText().toString());
        assertEquals(a.getString(R.string.ok), ((TextView) d.findViewById(R.id.textViewOK)).getText().toString());
        return d;
    }

    @Test
    public void cancelAccountByPasswordOrSmsCodeAfterConfirming() {
        String phone = Ui.newUser("pw5555");
        assertTrue(Ui.login(phone, "pw5555").isFinishing());
        CancelAccountActivity a = Ui.start(CancelAccountActivity.class);
        assertEquals(phone, text(a, R.id.et_mobileNum));
        // Switches to password mode, which hides the code button.
        Ui.click(a, R.id.tv_pwdOrVerification);
        assertEquals(View.GONE, a.findViewById(R.id.bt_verificationCode).getVisibility());
        Ui.type(a, R.id.et_pwd, "pw5555");
        Ui.click(a, R.id.bt_login);
        // No dialog has been shown yet, so null is passed as the previous one.
        confirm(a, null).findViewById(R.id.textViewOK).performClick();
        Ui.waitFor(a::isFinishing);
        assertFalse(server.hasUser(phone));
        assertFalse(SessionManager.isSessionValid());
        // Cancelling the account removes the user on the server and clears both the session and
        // the stored phone.
        assertNull(AppContextHolder.getInstance().getPhone());

        String phone2 = Ui.newUser("pw6666");
        assertTrue(Ui.login(phone2, "pw6666").isFinishing());
        CancelAccountActivity b = Ui.start(CancelAccountActivity.class);
        Ui.click(b, R.id.bt_verificationCode);
        String code = Ui.waitFor(() -> server.smsCode(phone2));
        Ui.waitFor(() -> text(b, R.id.bt_verificationCode).equals("60"));
        // In code mode the SMS code goes into the same et_pwd field.
        Ui.type(b, R.id.et_pwd, code);
        Ui.click(b, R.id.bt_login);
        // Passing the current latest dialog makes the wait find only the confirm dialog that this
        // click opens.
        AlertDialog no = confirm(b, ShadowDialog.getLatestDialog());
        // Cancel closes the dialog and leaves the account in place.
        no.findViewById(R.id.textViewCancel).performClick();
        assertFalse(no.isShowing());
        assertTrue(server.hasUser(phone2));
        Ui.click(b, R.id.bt_login);
        // Passes the refused dialog as the previous one so the second confirm is a new dialog.
        confirm(b, no).findViewById(R.id.textViewOK).performClick();
        Ui.waitFor(b::isFinishing);
        assertFalse(server.hasUser(phone2));
    }

    @Test
    public void feedbackNeedsContentAndReachesTheServer() {
        FeedBackActivity a = Ui.start(FeedBackActivity.class);
        Ui.click(a, R.id.join_button);
        // Submitting with no content gives a toast and sends nothing.
        Ui.toast("请输入遇到的问题或建议");
        // The phone number makes the content unique, so the server check below finds this
        // submission and no earlier one.
        String content = "测速偏慢 " + Ui.newPhone();
        Ui.type(a, R.id.feedback_content, content);
        Ui.type(a, R.id.contact_input, "qq 12345");
        Ui.click(a, R.id.join_button);
        Ui.waitFor(a::isFinishing);
        Ui.toast("提交成功");
        assertTrue(server.feedback().stream().anyMatch(f -> content.equals(f.get("content").getAsString())
                && "qq 12345".equals(f.get("contact").getAsString())));
    }
}
