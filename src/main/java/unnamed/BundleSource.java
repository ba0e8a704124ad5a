/*
 * Supplies an Android Bundle on request through its single method.
 */
package unnamed;

import android.os.Bundle;

public interface BundleSource {
    Bundle getBundle();
}
