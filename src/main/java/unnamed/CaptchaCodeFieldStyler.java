/*
 * Drives the captcha activity's code input. It enables the confirm button once the code is long
 * enough. It colours the input box by whether the field is both focused and enabled, taking
 * colours from the activity's custom theme when one is set and otherwise from colour resources.
 * Two SynchronizedLazy holders are created at construction: one from the shared
 * ThemeSourceInitializer and one from a DispatchingInvoker bound to this object.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

import ru.ralveto.sdk.GidServiceLocator;
import ru.ralveto.sdk.lite.presentationlayer.GidCaptchaActivity;
import ru.ralveto.sdk.presentationlayer.CustomTheme;

public final class CaptchaCodeFieldStyler {
    public final GidCaptchaActivity activity;
    public final SynchronizedLazy boxBackgroundSource$delegate;
    public final SynchronizedLazy boxStrokeSource$delegate;

    public CaptchaCodeFieldStyler(GidCaptchaActivity gidCaptchaActivity) {
        this.activity = gidCaptchaActivity;
        GidServiceLocator locator = GidServiceLocator.INSTANCE;
        ThemeSourceInitializer initializer = ThemeSourceInitializer.DEFAULT;
        this.boxBackgroundSource$delegate = new SynchronizedLazy(initializer);
        DispatchingInvoker invoker = new DispatchingInvoker(this, (byte) 23);
        this.boxStrokeSource$delegate = new SynchronizedLazy(invoker);
    }

    public final void onCodeLengthChanged(int i) {
        GidCaptchaActivity gidCaptchaActivity = this.activity;
        String upperCase = gidCaptchaActivity.getConfig().getDeviceType().toUpperCase(Locale.ROOT);
        upperCase.getClass();
        upperCase.equals("ANDROID-TV");
        // The threshold is 4: a length of 3 leaves the button disabled, and a length of 4 or more
        // enables it.
        gidCaptchaActivity.getConfirmButton().setEnabled(i >= 4);
    }

    public final void updateBoxColors() {
        GidCaptchaActivity gidCaptchaActivity = this.activity;
        // An unfocused or a disabled field gets the fixed background resource. Only a field that
        // is both focused and enabled gets the edit background.
        if (!gidCaptchaActivity.getEnterTheCodeForm().isFocused() || !gidCaptchaActivity.getEnterTheCodeForm().isEnabled()) {
            TextInputLayout enterTheCodeLayout = gidCaptchaActivity.getEnterTheCodeLayout();
            enterTheCodeLayout.setBoxBackgroundColorResource(2131100070);
            CustomTheme strokeTheme = gidCaptchaActivity.getCustomTheme();
            // The stroke colour is the same in both branches: the theme's stroke colour if a
            // custom theme exists, else the colour resource.
            enterTheCodeLayout.setBoxStrokeColor(strokeTheme != null ? strokeTheme.getBoxStrokeCustomColor() : gidCaptchaActivity.getResources().getColor(2131099829));
            return;
        }
        TextInputLayout enterTheCodeLayout = gidCaptchaActivity.getEnterTheCodeLayout();
        CustomTheme backgroundTheme = gidCaptchaActivity.getCustomTheme();
        enterTheCodeLayout.setBoxBackgroundColor(backgroundTheme != null ? backgroundTheme.getBoxBackgroundEditCustomColor() : gidCaptchaActivity.getResources().getColor(2131099827));
        CustomTheme strokeTheme = gidCaptchaActivity.getCustomTheme();
        enterTheCodeLayout.setBoxStrokeColor(strokeTheme != null ? strokeTheme.getBoxStrokeCustomColor() : gidCaptchaActivity.getResources().getColor(2131099829));
    }
}
