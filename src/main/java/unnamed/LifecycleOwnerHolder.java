package unnamed;
import androidx.lifecycle.LifecycleOwner;

/**
 * Exposes one fixed lifecycle, returning the same instance on every call.
 */
public final class LifecycleOwnerHolder implements LifecycleOwner {
    public final StateHolder4 lifecycle;

    public LifecycleOwnerHolder(StateHolder4 lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public final StateHolder4 getLifecycle() {
        return this.lifecycle;
    }
}
