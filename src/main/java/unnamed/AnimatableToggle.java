/*
 * Groups a fixed enabled flag with two pieces of changing state: an atomic reference that starts
 * empty and a snapshot float, observable by Compose readers, that starts at 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;

public final class AnimatableToggle {
    public final boolean enabled;
    public final AtomicReference pendingValue;
    public final androidx.compose.runtime.MutableFloatState progress;

    public AnimatableToggle(boolean z) {
        this.enabled = z;
        this.pendingValue = new AtomicReference(null);
        this.progress = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
    }
}
