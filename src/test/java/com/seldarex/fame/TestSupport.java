package com.seldarex.fame;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.widget.Button;
import android.widget.EditText;

import com.seldarex.fame.activity.DrawerActivity;
import com.seldarex.fame.activity.LoginActivity;
import com.seldarex.fame.activity.RMNActivity;
import com.seldarex.fame.activity.VerificationActivity;
import com.seldarex.fame.activity.WfmPreferenceActivity;
import com.seldarex.fame.db.DbHelper;
import com.seldarex.fame.provider.GPSTracker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import ralvidex.room.AppDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the job tests: the stub server's own API, waiting for background work, signing in from the launcher. */
public final class TestSupport {

    /** Seed users of stubs/server/seed.json. */
    public static final String JE = "9000000001", JE_PASSWORD = "Je@12345";
    public static final String SDO = "9000000002", SDO_PASSWORD = "Sdo@12345";
    public static final String VLE = "9000000003", VLE_PASSWORD = "Vle@12345";
    public static final String NEW_USER = "9000000004", NO_ACCESS = "9000000005";

    private TestSupport() {
    }

    /** GET on the stub server's own API (not an app endpoint), e.g. "otp?rmn=...". */
    public static String stub(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://services.example:9002/stub/" + pathAndQuery).openConnection();
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            throw new AssertionError("stub server: " + e, e);
        }
    }

    /** Runs the main looper and lets background threads work until the condition holds (60 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the settings the activity sent the user to and downloads the master data there. */
    public static void downloadMasterData(Activity asking) {
        WfmPreferenceActivity settings = Robolectric.buildActivity(WfmPreferenceActivity.class, nextStarted(asking)).setup().get();
        PreferenceFragmentCompat setting = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.container);
        setting.findPreference(settings.getString(R.string.syn_master_data)).performClick();
        waitFor(() -> "Data Downloaded".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the activity to start another screen of the app and returns that intent (permission requests are passed over). */
    public static Intent nextStarted(Activity activity) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * The app's singletons outlive Robolectric's per-test application; drop them between tests
     * (the ViewModel factory keeps the first test's application, and with it that test's Room file).
     */
    public static void resetSingletons() {
        for (Object[] f : new Object[][]{{DbHelper.class, "dbInstance"}, {AppDatabase.class, "dbINSTANCE"},
                {GPSTracker.class, "instance"}, {ViewModelProvider.AndroidViewModelFactory.class, "sInstance"}}) {
            try {
                Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        MyApplication.activities.clear();
    }

    /** Signs in as the app does from its launcher: mobile number, password, OTP from the stub; returns the home screen. */
    public static ActivityController<DrawerActivity> signIn(String rmn, String password) {
        RMNActivity rmnActivity = Robolectric.buildActivity(RMNActivity.class).setup().get();
        ((EditText) rmnActivity.findViewById(R.id.etmobileNumber)).setText(rmn);
        ((Button) rmnActivity.findViewById(R.id.next)).performClick();
        Intent toLogin = nextStarted(rmnActivity);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        Intent toVerify = nextStarted(login);
        assertEquals(VerificationActivity.class.getName(), toVerify.getComponent().getClassName());

        Intent toHome = enterOtp(toVerify, rmn);
        assertEquals(DrawerActivity.class.getName(), toHome.getComponent().getClassName());
        return Robolectric.buildActivity(DrawerActivity.class, toHome).setup();
    }

    /** Opens VerificationActivity with the intent, types the OTP the stub issued to the number and returns where it goes. */
    public static Intent enterOtp(Intent toVerify, String rmn) {
        VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class, toVerify).setup().get();
        String otp = stub("otp?rmn=" + rmn).trim();
        assertNotNull(otp);
        EditText hidden = verify.findViewById(R.id.et_hidden_otp);
        for (char digit : otp.toCharArray()) hidden.append(String.valueOf(digit));
        return nextStarted(verify);
    }

    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
