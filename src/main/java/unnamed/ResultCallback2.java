/*
 * Binder interface with one callback, onBundleReceived, that hands a Bundle to the implementer.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface ResultCallback2 extends IInterface {
    void onBundleReceived(Bundle bundle);
}
