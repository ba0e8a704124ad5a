/*
 * One click listener serving several views of GidCaptchaActivity: the variant fixed at
 * construction picks which of four static activity handlers receives the launcher, the activity
 * and the clicked view.
 */
package unnamed;

import android.view.View;

import ru.ralveto.sdk.businesslayer.LinksLauncher;
import ru.ralveto.sdk.lite.presentationlayer.GidCaptchaActivity;

public final class GidCaptchaClickListener2 implements View.OnClickListener {
    public final byte variant;
    public final LinksLauncher launcher;
    public final GidCaptchaActivity activity;

    /**
     * variant 0, 1 and 2 each select their own handler; every other value, negatives included,
     * selects the last one, so no value is rejected.
     */
    public GidCaptchaClickListener2(
            LinksLauncher launcher,
            GidCaptchaActivity activity,
            byte variant
    ) {
        this.variant = variant;
        this.launcher = launcher;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        byte variant = this.variant;
        GidCaptchaActivity activity = this.activity;
        LinksLauncher launcher = this.launcher;
        switch (variant) {
            case 0:
                GidCaptchaActivity.i(launcher, activity, view);
                return;
            case 1:
                GidCaptchaActivity.w(launcher, activity, view);
                return;
            case 2:
                GidCaptchaActivity.h(launcher, activity, view);
                return;
            default:
                GidCaptchaActivity.m(launcher, activity, view);
                return;
        }
    }
}
