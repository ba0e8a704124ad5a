/*
 * A binder stub registered under the ISignInCallbacks descriptor through attachInterface, holding
 * the context, handler and client options. Its callbacks only forward: onLoaded attaches this stub
 * to resultCallback, index changes go to errorCallback.onSuspended and connection failures to
 * errorCallback.onFailed. Both callback fields are used without null checks, so they must be set
 * before any callback arrives.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

public final class SignInCallbacksStub extends BaseStub implements ItemCallback, ConnectionFailedListener {
    public final Context context;
    public final Handler handler;
    public final ClientOptions options;
    public final Set scopes;
    public final ConnectionCallbackResult callbackResult;
    public ErrorCallback errorCallback;
    public ResultCallback3 resultCallback;
    public static final ConnectionCallbackResult defaultCallbackResult = SignInDefaults.DEFAULT;

    public SignInCallbacksStub(Context context, MainLooperHandler mainLooperHandler, ClientOptions connectionCallbackResult) {
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
        this.context = context;
        this.handler = mainLooperHandler;
        this.options = connectionCallbackResult;
        // Scopes come from the options' requiredScopes, cast to Set.
        this.scopes = (Set) connectionCallbackResult.requiredScopes;
        // Every instance starts with the shared default result.
        this.callbackResult = defaultCallbackResult;
    }

    @Override
    public final void onLoaded() {
        this.resultCallback.attach(this);
    }

    @Override
    public final void onIndexChanged(int index) {
        this.errorCallback.onSuspended(index);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        this.errorCallback.onFailed(result);
    }
}
