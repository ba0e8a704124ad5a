/*
 * One listener class serves three captcha-screen buttons through its variant byte. Clicks go to
 * the refresh handler for 0, to the cancel handler for 1, and to trimEnteredCode for any other
 * value. Each handler receives the activity and the clicked view.
 */
package unnamed;

import android.view.View;

import ru.ralveto.sdk.lite.presentationlayer.GidCaptchaActivity;

public final class GidCaptchaClickListener implements View.OnClickListener {
    public final byte variant;
    public final GidCaptchaActivity activity;

    public GidCaptchaClickListener(GidCaptchaActivity activity, byte variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Using a switch to delegate based on the variant
        switch (this.variant) {
            case 0:
                GidCaptchaActivity.onRefreshClick(this.activity, view);
                break;
            case 1:
                GidCaptchaActivity.onCancelClick(this.activity, view);
                break;
            default:
                GidCaptchaActivity.trimEnteredCode(this.activity, view);
                break;
        }
    }
}
