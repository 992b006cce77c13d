package com.raldenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import app.crypto.EncryptUtil;

import com.raldenia.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.Supplier;

/** Typing, clicking and waiting as a user would, for the screen tests. */
public final class Ui {
    private static final Random RANDOM = new Random();
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Closes the screens the test opened (they leave EventBus on finish or destroy). */
    public static void closeAll() {
        for (ActivityController<?> c : started) {
            if (!c.get().isFinishing()) {
                c.get().finish();
            }
            c.pause().stop().destroy();
        }
        started.clear();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        ActivityController<T> c = Robolectric.buildActivity(cls).setup();
        started.add(c);
        return c.get();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the probe gives a value other than null or false (Events.until's bound). */
    public static <T> T waitFor(Supplier<T> probe) {
        List<T> v = new ArrayList<>(Collections.singletonList(null));
        Events.until(() -> {
            v.set(0, probe.get());
            return v.get(0) != null && !Boolean.FALSE.equals(v.get(0));
        });
        return v.get(0);
    }

    /** Waits for a toast with the text. */
    public static void toast(String text) {
        Events.until(() -> ShadowToast.showedToast(text));
    }

    /** Logs in on a new login screen; returns it once it closed or showed a toast. */
    public static LoginActivity login(String phone, String password) {
        LoginActivity a = start(LoginActivity.class);
        int toasts = ShadowToast.shownToastCount();
        type(a, R.id.et_mobile_num, phone);
        type(a, R.id.et_pwd, password);
        click(a, R.id.bt_login);
        waitFor(() -> a.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return a;
    }

    public static String newPhone() {
        return "13" + (100_000_000 + RANDOM.nextInt(900_000_000));
    }

    /** An account made straight on the stand-in: a new phone with the password. */
    public static String newUser(String password) {
        String phone = newPhone();
        post("base/sms.action", "{\"phone\":\"" + phone + "\",\"sms_type\":1}");
        post("base/register.action", "{\"username\":\"" + phone + "\",\"code\":\"" + TestServer.get().smsCode(phone)
                + "\",\"password\":\"" + EncryptUtil.encrypt(password, "UTF-8").toUpperCase() + "\"}");
        return phone;
    }

    private static void post(String action, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestServer.get().baseUrl() + action).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            c.getInputStream().readAllBytes();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
