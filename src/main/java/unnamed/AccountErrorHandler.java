/*
 * Adapts a two-argument callback that takes an account and a throwable. It forwards both, along
 * with the stored tag and callback, to one of two static helpers chosen by the variant byte.
 */
package unnamed;

import ru.ralveto.sdk.GidSdk;
import ru.ralveto.sdk.lite.GidSdkLiteExtensionsKt;
import ru.ralveto.sdk.objects.GidAccount;

public final class AccountErrorHandler implements TwoArgFunction {
    public final byte variant;
    public final String tag;
    public final TwoArgFunction callback;

    public AccountErrorHandler(String tag, TwoArgFunction callback, byte variant) {
        this.variant = variant;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Either cast throws ClassCastException if the caller passes other types; a null passes
        // through unchanged.
        GidAccount account = (GidAccount) obj;
        Throwable error = (Throwable) obj2;
        // Variant 0 selects the helper on the main SDK class. Every other byte value, negative
        // ones included, falls through to the lite extensions helper.
        switch (variant) {
            case 0:
                return GidSdk.g(this.tag, this.callback, account, error);
            default:
                return GidSdkLiteExtensionsKt.g(this.tag, this.callback, account, error);
        }
    }
}
