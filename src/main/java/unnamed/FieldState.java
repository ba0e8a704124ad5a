/*
 * Holds two Compose snapshot states for a field: visibility, and text starting as the empty
 * string.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

public final class FieldState {
    public final State text;
    public final State visible;

    public FieldState(int defaultsMask) {
        // Bit 0 set in the mask makes visible start false. Mask 1 gives false; mask 0 gives true.
        boolean visible = (defaultsMask & 1) == 0;
        this.visible = SnapshotStateKt.mutableStateOf(visible, SnapshotStateKt.structuralEqualityPolicy());
        this.text = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    }
}
