/*
 * Deferred action that passes the stored context, intent and callback to GidSdk when invoked; the
 * flag fixed at construction picks the entry point.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import ru.ralveto.sdk.GidSdk;

public final class GidSdkLauncher implements NoArgAction {
	public final byte $flag;
    public final Context context;
    public final Intent intent;
    public final LoginCallback callback;

    public GidSdkLauncher(Context context, Intent intent, LoginCallback callback, byte flag) {
        this.$flag = flag;
        this.context = context;
        this.intent = intent;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Flag 0 calls GidSdk.f; every other value calls GidSdk.p. Either result is returned
        // unchanged.
        switch($flag) {
            case 0: {
            	return GidSdk.f(context, intent, callback);
            }
            default: {
            	return GidSdk.p(context, intent, callback);
            }
        }
    }
}
