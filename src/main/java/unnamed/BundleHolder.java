/*
 * Wraps an Android Bundle and keeps its own clone of it, so later changes to the caller's bundle
 * do not reach this holder.
 */
package unnamed;

import android.os.Bundle;

public final class BundleHolder
{
    public static final DebugLogger logger;
    public final Bundle bundle;
    
    static {
        logger = DebugLogger.getInstance();
    }
    
    public BundleHolder() {
        this(new Bundle());
    }
    
    public BundleHolder(final Bundle bundle) {
        this.bundle = (Bundle)bundle.clone();
    }
}
