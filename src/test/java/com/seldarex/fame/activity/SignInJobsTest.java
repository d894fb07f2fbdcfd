/*
 * Drives the sign-in screens under Robolectric against the stub server, from the mobile-number
 * launcher through the password, OTP and set-password screens. Each screen is built from the
 * intent the previous one started, so helpers such as enterNumber, login and setPassword chain
 * into one another and a test asserts only on where the chain ends. alertMessage reads the text of
 * the latest dialog and pref reads stored preferences, so results can be checked without touching
 * the screens' internals. OTPs reach the verification screen either as typed digits or as a
 * hand-built SMS broadcast.
 */
package com.seldarex.fame.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.seldarex.fame.R;
import com.seldarex.fame.provider.Constant;
import com.seldarex.fame.provider.TSPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ralvidex.room.AppDatabase;

import static com.seldarex.fame.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mobile number, password, OTP, new or forgotten password, each from the launcher against the stub. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    @Before
    public void setUp() {
        // Runs before every test because pref and sdoNames read application-wide preference and
        // database singletons through app().
        resetSingletons();
    }

    @Test
    public void registeredNumberGoesToPasswordLogin() {
        RMNActivity launcher = enterNumber(JE);
        // The launcher must ask for RECEIVE_SMS, which the SMS auto-fill on the verification
        // screen depends on.
        assertTrue(Arrays.asList(shadowOf(launcher).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.RECEIVE_SMS));
        Intent next = nextStarted(launcher);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The number travels as "extra.rmn" so the password screen knows whose password it is
        // checking.
        assertEquals(JE, next.getStringExtra("extra.rmn"));
    }

    @Test
    public void refusesShortUnknownAndNoAccessNumbers() {
        // Five digits fail the local length check, so the dialog appears at once without waitFor
        // and no screen is started.
        RMNActivity shortNumber = enterNumber("90000");
        assertEquals("Please enter valid phone number.", alertMessage());
        assertNoScreenStarted(shortNumber);

        RMNActivity noAccess = enterNumber(NO_ACCESS);
        // This refusal comes back from the server asynchronously, hence the polling; the launcher
        // stays open rather than finishing.
        waitFor(() -> "Your Mobile Number is not registered with SELDAREX.".equals(alertMessage()));
        assertFalse(noAccess.isFinishing());

        // A well-formed ten-digit number unknown to the server gets a different message from the
        // no-access case.
        enterNumber("9999999999");
        waitFor(() -> "This mobile number is not registered.".equals(alertMessage()));
    }

    @Test
    public void loginStoresProfileAndSdosThenAsksForOtp() {
        LoginActivity login = login(VLE, VLE_PASSWORD);
        Intent toVerify = nextStarted(login);
        assertEquals(VerificationActivity.class.getName(), toVerify.getComponent().getClassName());
        // The flag and the password are forwarded so the verification screen can complete the
        // login after the OTP.
        assertTrue(toVerify.getBooleanExtra("for.login", false));
        assertEquals(VLE_PASSWORD, toVerify.getStringExtra("user.password"));
        assertEquals(VLE, pref("user_id"));
        assertEquals("CSC_VLE", pref("user_role"));
        assertEquals("false", pref("is_je"));
        assertEquals("false", pref("is_approver"));
        assertEquals("true", pref("is_csc_vle"));
        assertEquals("PVVNL", pref("user_discom"));
        assertEquals("EDD-I Meerut", pref("user_division"));
        assertEquals("Meerut", pref("user_district"));
        // The SDO rows are written into table_sdo after the login answer arrives, so the test
        // polls instead of asserting once.
        waitFor(() -> sdoNames().contains("SDO Shastri Nagar"));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndEmptyPasswordItsError() {
        // An empty password is stopped locally with a field error and no request.
        LoginActivity login = login(JE, "");
        assertEquals("Please enter the password", ((EditText) login.findViewById(R.id.et_password)).getError().toString());

        ((EditText) login.findViewById(R.id.et_password)).setText("wrong-password");
        login.findViewById(R.id.btn_login).performClick();
        // A wrong password is refused by the server, whose message is shown as-is.
        waitFor(() -> "Invalid password.".equals(alertMessage()));
        assertNoScreenStarted(login);
    }

    @Test
    public void otpOpensHomeAndStoresTheKey() {
        Intent toHome = enterOtp(nextStarted(login(JE, JE_PASSWORD)), JE);
        assertEquals(DrawerActivity.class.getName(), toHome.getComponent().getClassName());
        assertEquals("true", pref("is_login"));
        // NO_WRAP keeps a trailing newline out of the key; for example "ab:cd" encodes to
        // "YWI6Y2Q=".
        assertEquals(Base64.encodeToString((JE + ":" + JE_PASSWORD).getBytes(), Base64.NO_WRAP), pref("base_64_key"));
    }

    @Test
    public void wrongOtpIsRefusedAndResendIssuesANewOne() {
        VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class, nextStarted(login(SDO, SDO_PASSWORD))).setup().get();
        String otp = stub("otp?rmn=" + SDO).trim();
        // Picks a code guaranteed to differ from the real one: "1111" when the stub's OTP happens
        // to be "0000".
        typeOtp(verify, otp.equals("0000") ? "1111" : "0000");
        waitFor(() -> "Invalid OTP.".equals(alertMessage()));
        assertNoScreenStarted(verify);
        // After a refused OTP the login flag stays unset, which pref reports as the empty string.
        assertEquals("", pref("is_login"));

        // Resend stays hidden while the countdown runs.
        assertEquals(View.GONE, verify.findViewById(R.id.btn_resend_otp).getVisibility());
        // The resend posts the number and password again; the password goes to no log.
        PrintStream log = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes everything printed during the resend land in the buffer; the finally
        // block restores stdout even if the resend fails.
        System.setOut(new PrintStream(printed, true));
        try {
            resendAfterTheTimer(verify);
        } finally {
            System.setOut(log);
        }
        assertFalse(printed.toString().contains(SDO_PASSWORD));
        ((EditText) verify.findViewById(R.id.et_hidden_otp)).setText("");
        // After the resend the stub holds the new OTP, which is read again here.
        typeOtp(verify, stub("otp?rmn=" + SDO).trim());
        assertEquals(DrawerActivity.class.getName(), nextStarted(verify).getComponent().getClassName());
    }

    @Test
    public void otpSmsFromTheSenderFillsTheCode() {
        VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class, nextStarted(login(SDO, SDO_PASSWORD))).setup().get();
        String otp = stub("otp?rmn=" + SDO).trim();
        EditText code = verify.findViewById(R.id.et_hidden_otp);
        receiveSms("AD-OTHERS", "Your OTP for login is: " + otp);
        assertEquals("", code.getText().toString());
        // Only an SMS from the expected sender is taken; that alone completes verification, with
        // no typing.
        receiveSms("AD-UPPCLT", "Your OTP for login is: " + otp);
        assertEquals(otp, code.getText().toString());
        assertEquals(DrawerActivity.class.getName(), nextStarted(verify).getComponent().getClassName());
    }

    @Test
    public void newUserAndForgottenPasswordSetAPasswordThatLogsIn() {
        Intent next = nextStarted(enterNumber(NEW_USER));
        // The launcher goes straight to LoginActivity once this number already has a password, so
        // the new-user branch runs only when it does not.
        if (next.getComponent().getClassName().equals(VerificationActivity.class.getName())) {
            // A new user (first run against this stub): OTP, then a first password.
            next = setPassword(enterOtp(next, NEW_USER), "First@" + System.nanoTime());
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // A reset the server answers with an error status says so and stays on the screen.
        String resetUrl = Constant.RESET_URL;
        // RESET_URL is a static field, so it is pointed at an unknown path only inside the try and
        // restored in finally for the rest of the test.
        Constant.RESET_URL = Constant.HOST_URBAN + "login/unknown?";
        try {
            login.findViewById(R.id.tv_forgot_password).performClick();
            waitFor(() -> "Unable to reach server.".equals(alertMessage()));
            assertNoScreenStarted(login);
        } finally {
            Constant.RESET_URL = resetUrl;
        }
        login.findViewById(R.id.tv_forgot_password).performClick();
        Intent toVerify = nextStarted(login);
        assertTrue(toVerify.getBooleanExtra("extra.password.reset", false));
        // sent is the OTP issued by the forgot-password request, kept to prove the resend replaces
        // it.
        String password = "New@" + System.nanoTime(), sent = stub("otp?rmn=" + NEW_USER).trim();
        // Resend in the reset flow asks validate again, which issues a fresh OTP for the pending one.
        VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class, toVerify).setup().get();
        resendAfterTheTimer(verify);
        String fresh = stub("otp?rmn=" + NEW_USER).trim();
        // The resend must have produced a different code.
        assertNotEquals(sent, fresh);
        typeOtp(verify, fresh);
        Intent toLogin = setPassword(nextStarted(verify), password);

        login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // login is reassigned later, so the lambda below needs this effectively final copy.
        LoginActivity shown = login;
        // The login either finishes or first shows a mapping dialog; the negative button dismisses
        // that dialog so the OTP screen is reached.
        waitFor(() -> shown.isFinishing() || alertMessage().startsWith("User-Office Mapping"));
        if (!login.isFinishing()) ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        assertEquals(DrawerActivity.class.getName(), enterOtp(nextStarted(login), NEW_USER).getComponent().getClassName());
    }

    /** Opens SetPasswordActivity with the intent, sets the password twice and returns the next screen. */
    private static Intent setPassword(Intent toSet, String password) {
        // Fails early if the previous step led anywhere other than the set-password screen.
        assertEquals(SetPasswordActivity.class.getName(), toSet.getComponent().getClassName());
        // Both fields get the same text so the confirmation matches.
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, toSet).setup().get();
        ((EditText) set.findViewById(R.id.etnewpassword)).setText(password);
        ((EditText) set.findViewById(R.id.etconfirmpassword)).setText(password);
        set.findViewById(R.id.submit).performClick();
        return nextStarted(set);
    }

    static RMNActivity enterNumber(String rmn) {
        // Each call builds a fresh launcher with no intent, as the app's entry point would be.
        RMNActivity activity = Robolectric.buildActivity(RMNActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etmobileNumber)).setText(rmn);
        activity.findViewById(R.id.next).performClick();
        return activity;
    }

    static LoginActivity login(String rmn, String password) {
        // The password screen is built from whatever the launcher started, so this helper suits
        // only numbers that already have a password.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(enterNumber(rmn))).setup().get();
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Waits out the 60 s timer, taps the Resend button it shows and waits for the answer to hide it. */
    private static void resendAfterTheTimer(VerificationActivity verify) {
        Button resend = verify.findViewById(R.id.btn_resend_otp);
        // Idling 61 virtual seconds lets the 60-second countdown expire with one second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, resend.getVisibility());
        // The click fires the resend request, and the button is expected to be hidden again once
        // the answer arrives.
        resend.performClick();
        waitFor(() -> resend.getVisibility() == View.GONE);
    }

    private static void typeOtp(VerificationActivity verify, String otp) {
        EditText hidden = verify.findViewById(R.id.et_hidden_otp);
        // Appends one character at a time, as typing would, so watchers on the field see each
        // digit arrive.
        for (char digit : otp.toCharArray()) hidden.append(String.valueOf(digit));
    }

    static void assertNoScreenStarted(Activity activity) {
        // Drains every intent the activity started; an intent with a component means a screen was
        // opened and fails the test.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) assertNull(i.getComponent());
    }

    static String alertMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns "" when there is no dialog or no message view, so the waitFor predicates can
        // call equals or startsWith without a null check.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    static String pref(String key) {
        return TSPreferenceManager.getString(key, app());
    }

    private static List<String> sdoNames() {
        List<String> names = new ArrayList<>();
        // try-with-resources closes the cursor even if reading fails.
        try (Cursor c = AppDatabase.getDbINSTANCE(app()).query("SELECT name FROM table_sdo", null)) {
            while (c.moveToNext()) names.add(c.getString(0));
        }
        return names;
    }

    private static void receiveSms(String sender, String text) {
        Intent sms = new Intent(VerificationActivity.SMS_RECEIVED);
        // The PDUs go in the "pdus" extra as an array of byte arrays.
        sms.putExtra("pdus", new Object[]{deliverPdu(sender, text)});
        app().sendBroadcast(sms);
        // Idling the main looper runs the receiver before this method returns, so callers can
        // assert straight away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A GSM SMS-DELIVER PDU from an alphanumeric sender, text in the 7-bit default alphabet. */
    private static byte[] deliverPdu(String sender, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        // Counts the sender's packed bits in 4-bit units, rounded up: a 9-character sender gives
        // (63 + 3) / 4 = 16.
        pdu.write((sender.length() * 7 + 3) / 4);
        pdu.write(0xD0);
        // septets is called twice with the same input, so offset and length refer to the same
        // packed bytes.
        pdu.write(septets(sender), 0, septets(sender).length);
        pdu.write(new byte[]{0, 0, 0x42, 0x10, 0x10, 0, 0, 0, 0}, 0, 9);
        // The length written is the character count, not the byte count: 30 characters write 30
        // but pack into (210 + 7) / 8 = 27 bytes.
        pdu.write(text.length());
        pdu.write(septets(text), 0, septets(text).length);
        return pdu.toByteArray();
    }

    private static byte[] septets(String s) {
        // Rounds the total of 7-bit units up to whole bytes: 9 characters take (63 + 7) / 8 = 8
        // bytes.
        byte[] out = new byte[(s.length() * 7 + 7) / 8];
        for (int i = 0; i < s.length(); i++) {
            // Character i starts at bit i*7; only its low 7 bits are kept.
            int bit = i * 7, v = s.charAt(i) & 0x7f;
            // The compound assignment narrows to a byte, so only the bits that fit in this byte
            // stay.
            out[bit / 8] |= v << (bit % 8);
            // When the start offset is 0 or 1, all 7 bits fit in one byte; otherwise the remaining
            // high bits go into the next byte. For example, i = 2 starts at bit 14, with 2 bits in
            // byte 1 and 5 bits in byte 2.
            if (bit % 8 > 1) out[bit / 8 + 1] |= v >> (8 - bit % 8);
        }
        return out;
    }
}
