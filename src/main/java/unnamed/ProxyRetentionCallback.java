/*
 * One class serves two roles through the same fields. Built from a ProxyTarget, invoke forwards
 * the flag to a PlayerListener. Built from a Context, onSuccess stores the flag under
 * "proxy_retention" in preferences. Calling the method that does not match the constructor used
 * fails its cast with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class ProxyRetentionCallback implements Action2, SuccessCallback {
    public final Object target;
    public final boolean enabled;

    public ProxyRetentionCallback(ProxyTarget target, int enabled) {
        this.target = target;
        // Any nonzero int becomes true, for example 2 as well as 1.
        this.enabled = (enabled != 0);
    }

    @Override
    public void invoke(Object param) {
        ProxyTarget pt = (ProxyTarget) this.target;
        PlayerListener listener = (PlayerListener) param;
        // The boolean goes back to 0 or 1 for the listener.
        listener.onRetentionChanged(pt.source, this.enabled ? 1 : 0);
    }

    @Override
    public void onSuccess(Object result) {
        Context context = (Context) this.target;
        SharedPreferences.Editor editor = DelayHelper.getPreferences(context).edit();
        editor.putBoolean("proxy_retention", this.enabled);
        // apply queues the write without blocking the caller.
        editor.apply();
    }

    public ProxyRetentionCallback(Context target, boolean enabled) {
        this.target = target;
        this.enabled = enabled;
    }
}
