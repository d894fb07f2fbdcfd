/*
 * Connects the nine annotated view fields of VerificationActivity to the views with matching ids
 * and clears them again on unbind. ButterKnife.bind(this) in the activity's onCreate locates and
 * constructs this class for that activity.
 */
package com.seldarex.fame.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldarex.fame.R;

public class VerificationActivity_ViewBinding implements Unbinder {
    private VerificationActivity target;

    @UiThread
    public VerificationActivity_ViewBinding(VerificationActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerificationActivity_ViewBinding(VerificationActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has the wrong type.
        target.mEditTextCode1 = Utils.findRequiredViewAsType(source, R.id.et_code1, "field 'mEditTextCode1'", EditText.class);
        target.mEditTextCode2 = Utils.findRequiredViewAsType(source, R.id.et_code2, "field 'mEditTextCode2'", EditText.class);
        target.mEditTextCode3 = Utils.findRequiredViewAsType(source, R.id.et_code3, "field 'mEditTextCode3'", EditText.class);
        target.mEditTextCode4 = Utils.findRequiredViewAsType(source, R.id.et_code4, "field 'mEditTextCode4'", EditText.class);
        target.mEditTextHiddenOtp = Utils.findRequiredViewAsType(source, R.id.et_hidden_otp, "field 'mEditTextHiddenOtp'", EditText.class);
        target.mTextViewRmn = Utils.findRequiredViewAsType(source, R.id.tv_rmn, "field 'mTextViewRmn'", TextView.class);
        target.mTextViewOtpMsg = Utils.findRequiredViewAsType(source, R.id.tv_otp_message, "field 'mTextViewOtpMsg'", TextView.class);
        target.mTextViewTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'mTextViewTimer'", TextView.class);
        target.mButtonResendOtp = Utils.findRequiredViewAsType(source, R.id.btn_resend_otp, "field 'mButtonResendOtp'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerificationActivity target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind call is detected
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditTextCode1 = null;
        target.mEditTextCode2 = null;
        target.mEditTextCode3 = null;
        target.mEditTextCode4 = null;
        target.mEditTextHiddenOtp = null;
        target.mTextViewRmn = null;
        target.mTextViewOtpMsg = null;
        target.mTextViewTimer = null;
        target.mButtonResendOtp = null;
    }
}
