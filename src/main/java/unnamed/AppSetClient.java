/*
 * Configures a Play services client for the app set service. It hands GmsServiceClient the
 * service's binder descriptor, start action and feature list, and it turns a connected binder into
 * a BinderWrapper.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

public final class AppSetClient extends GmsServiceClient {
    public AppSetClient(Context context, Looper looper, int i10, ClientOptions clientOptions, ItemCallback itemCallback, ConnectionFailedListener connectionFailedListener) {
        super(context, looper, i10, clientOptions, itemCallback, connectionFailedListener);
    }

    @Override
    public final int getMinApkVersion() {
        return 212800000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.appset.service.START";
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }

    @Override
    public final boolean isPlatformTelemetryEnabled() {
        return true;
    }

    @Override
    public final Feature[] getApiFeatures() {
        // Returns the shared ComposableHelper.availableFeatures array itself, not a copy.
        return ComposableHelper.availableFeatures;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns a local implementation when the service runs in this
        // process; that object is reused only if it is already a BinderWrapper, otherwise the raw
        // binder is wrapped in a new one.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.appset.internal.IAppSetService");
        return queryLocalInterface instanceof BinderWrapper ? (BinderWrapper) queryLocalInterface : new BinderWrapper(iBinder);
    }
}
