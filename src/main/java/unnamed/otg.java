/*
 * Converts an IBinder into a cug through the static m. It returns the local interface registered
 * under the descriptor when that is a cug, and otherwise a btg wrapping the binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class otg extends Binder implements cug, IInterface {

    public static cug m(IBinder iBinder) {
        String DESCRIPTOR =
                "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
        IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);

        if (queryLocalInterface instanceof cug) {
            return (cug) queryLocalInterface;
        }
        return new btg(iBinder);
    }
}
