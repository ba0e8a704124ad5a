/*
 * Binder proxy that passes its binder, interface descriptor and variant byte to RemoteProxy
 * unchanged.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends RemoteProxy {
    public ServiceBinderProxy(IBinder binder, String descriptor, byte variant) {
        super(binder, descriptor, variant);
    }
}
