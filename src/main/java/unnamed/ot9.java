/*
 * Keeps no state; both constructors accept their arguments and store nothing.
 */
package unnamed;

import android.content.res.Configuration;

public final class ot9 {
    public ot9(boolean enabled) {
    }

    public ot9(boolean enabled, Configuration configuration) {
        this(enabled);
    }
}
