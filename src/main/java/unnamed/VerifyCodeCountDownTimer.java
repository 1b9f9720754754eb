/*
 * Counts down 120 seconds in one-second ticks on the verify screen, showing the seconds left on
 * the resend button. At the end it re-enables the button with the reobtain_identifying_code text.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.os.CountDownTimer;

import com.calnoto.weibo.MobileBindVerifyActivity;

public final class VerifyCodeCountDownTimer extends CountDownTimer {
    final MobileBindVerifyActivity activity;

    public VerifyCodeCountDownTimer(final MobileBindVerifyActivity activity) {
        super(120000L, 1000L);
        this.activity = activity;
    }

    public final void onFinish() {
        MobileBindVerifyActivity.getResendButton(this.activity).setEnabled(true);
        MobileBindVerifyActivity.getResendButton(this.activity).setText(R.string.reobtain_identifying_code);
    }

    public final void onTick(final long millisUntilFinished) {
        // Integer division rounds down, so 119,600 ms left shows as 119; a tick may skip a value,
        // and onFinish sets the final text.
        MobileBindVerifyActivity.getResendButton(this.activity).setText(millisUntilFinished / 1000L + "秒");
    }
}
