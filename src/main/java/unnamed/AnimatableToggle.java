package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AnimatableToggle {
    public final boolean enabled;
    public final AtomicReference pendingValue;
    public final TransitionProgress progress;

    public AnimatableToggle(boolean z) {
        this.enabled = z;
        // No pending value at first, and progress starts at 0.
        this.pendingValue = new AtomicReference(null);
        this.progress = androidx.compose.runtime.j.a(0.0f);
    }
}
