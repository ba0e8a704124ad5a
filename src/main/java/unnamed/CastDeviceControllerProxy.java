/*
 * Wraps an IBinder as a RemoteProxy for the ICastDeviceController interface descriptor, with
 * variant byte 2.
 */
package unnamed;

import android.os.IBinder;

public final class CastDeviceControllerProxy extends RemoteProxy {
    public CastDeviceControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.internal.ICastDeviceController", (byte) 2);
    }
}
