/*
 * Pairs a ManagedResource config with an Android Context and a mutable dirty flag that starts
 * false.
 */
package unnamed;

import android.content.Context;

public final class ComponentState {
    public final ManagedResource config;
    public final Context context;
    public boolean dirty;

    public ComponentState(ManagedResource managedResource, Context context) {
        this.config = managedResource;
        this.context = context;
    }
}
