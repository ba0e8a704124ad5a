/*
 * A no-argument callable that, on each invoke, returns the captured activity's default
 * ViewModelProvider factory, fetched fresh and never cached.
 */
package unnamed;

import ru.ralveto.sdk.lite.presentationlayer.GidCaptchaActivity;

public final class CaptchaViewModelFactoryFunction extends LambdaBase implements NoArgAction {
    public final GidCaptchaActivity activity;

    public CaptchaViewModelFactoryFunction(GidCaptchaActivity gidCaptchaActivity) {
        super(0);
        this.activity = gidCaptchaActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
