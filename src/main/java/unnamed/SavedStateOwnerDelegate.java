/*
 * Adapts a ProvidedValuesRegistry into a saveable registry that is also a lifecycle and
 * saved-state owner. Registry calls are forwarded to the wrapped registry, while the lifecycle
 * registry and the saved-state controller are created lazily. The constructor restores a
 * controller from a Bundle already stored under the saved-state key, then registers a provider
 * under that same key.
 */
package unnamed;
import androidx.lifecycle.LifecycleRegistry;

import android.os.Bundle;

import java.util.Map;

public final class SavedStateOwnerDelegate implements SaveableRegistry, SavedStateOwner {
    public final ProvidedValuesRegistry owner;
    public LifecycleRegistry lifecycleRegistry;
    public SavedStateController savedStateController;

    public SavedStateOwnerDelegate(ProvidedValuesRegistry providedValuesRegistry) {
        Bundle bundle;
        this.owner = providedValuesRegistry;
        Object saved = providedValuesRegistry.get("androidx.savedstate.SavedStateRegistry");
        if (saved instanceof Bundle) {
            bundle = (Bundle) saved;
        } else {
            bundle = null;
        }
        // savedStateController is always null at this point in the constructor, so a controller is
        // created whenever a Bundle was found.
        if (bundle != null && this.savedStateController == null) {
            SavedStateController controller = new SavedStateController(new StateRegistryImpl(this, new SwitchedSupplier(this, (byte) 22)));
            this.savedStateController = controller;
            controller.performRestore(bundle);
        }
        providedValuesRegistry.register("androidx.savedstate.SavedStateRegistry", new DispatchLambda3(this, (byte) 28));
    }

    @Override
    public final RegistryEntry register(String key, NoArgAction provider) {
        return this.owner.register(key, provider);
    }

    @Override
    public final boolean containsValue(Object value) {
        return this.owner.isValid(value);
    }

    @Override
    public final Map getAll() {
        return this.owner.getAllValues();
    }

    @Override
    public final Object getValue(String key) {
        return this.owner.get(key);
    }

    @Override
    public final StateHolder4 getLifecycle() {
        LifecycleRegistry registry = this.lifecycleRegistry;
        if (registry == null) {
            // Created on the first request and reused by every later call.
            registry = new LifecycleRegistry(this, false);
            this.lifecycleRegistry = registry;
        }
        return registry;
    }

    @Override
    public final StateRegistry getSavedStateRegistry() {
        SavedStateController controller = this.savedStateController;
        if (controller == null) {
            // When no saved Bundle existed, the controller is first created here and restored with
            // null, meaning there is no saved state.
            SavedStateController created = new SavedStateController(new StateRegistryImpl(this, new SwitchedSupplier(this, (byte) 22)));
            this.savedStateController = created;
            created.performRestore(null);
            controller = created;
        }
        // Callers get only the controller's registry, not the controller itself.
        return controller.registry;
    }
}
