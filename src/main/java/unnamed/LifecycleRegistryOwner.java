/*
 * Standalone LifecycleOwner whose lifecycle starts in CREATED and moves only when a caller drives
 * the public registry.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
public final class LifecycleRegistryOwner implements LifecycleOwner {
    public final LifecycleRegistry lifecycleRegistry;

    public LifecycleRegistryOwner() {
        LifecycleRegistry registry = new LifecycleRegistry(this);
        this.lifecycleRegistry = registry;
        // Observers added now see ON_CREATE but no ON_START until someone advances the registry's
        // state.
        registry.setCurrentState(androidx.lifecycle.Lifecycle.State.CREATED);
    }

    @Override
    public final androidx.lifecycle.Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }
}
