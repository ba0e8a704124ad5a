/*
 * Two-argument callback that forwards a value-or-error pair, together with a captured listener,
 * activity and scope list, to one of two static GidSdk methods. Which one is fixed by the
 * constructor used: the one taking the listener first sets kind 1, the one taking the list first
 * sets kind 0.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import ru.ralveto.sdk.GidSdk;
import ru.ralveto.sdk.objects.Branding;
import ru.ralveto.sdk.objects.GidConsentScopes;

public final class GidSdkCallback implements SuspendFunction2 {

    /**
     * Set only by the constructors; 0 routes to GidSdk.d, any other value to GidSdk.i.
     */
    public final byte kind;
    public final AppCompatActivity activity;
    public final List scopes;
    public final AuthResultListener listener;

    public GidSdkCallback(final AuthResultListener listener, final AppCompatActivity activity, final List scopes) {
        this.kind = 1;
        this.listener = listener;
        this.activity = activity;
        this.scopes = scopes;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        List scopes = this.scopes;
        AppCompatActivity activity = this.activity;
        AuthResultListener listener = this.listener;
        switch (kind) {
            case 0:
                return GidSdk.d(scopes, listener, activity, (Branding)obj, (Throwable)obj2);
            default:
                return GidSdk.i(listener, activity, scopes, (GidConsentScopes)obj, (Throwable)obj2);
        }
    }
    /**
     * Distinguished from the other constructor only by parameter order.
     */
    public GidSdkCallback(final List list, final AuthResultListener listener, final AppCompatActivity activity) {
        this.kind = 0;
        this.scopes = list;
        this.listener = listener;
        this.activity = activity;
    }
}
