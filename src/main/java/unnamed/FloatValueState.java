/*
 * Snapshot state record holding one float. create copies the value into a new record for a given
 * snapshot id or the current one, and assign copies the value from another record.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.runtime.snapshots.StateRecord;

public final class FloatValueState
extends StateRecord {
    public float value;

    public FloatValueState(long l, float f) {
        super(l);
        this.value = f;
    }

    @Override
    public StateRecord create(long l) {
        return new FloatValueState(l, this.value);
    }

    @Override
    public StateRecord create() {
        return create(SnapshotKt.currentSnapshot().getSnapshotId());
    }

    @Override
    public void assign(StateRecord paddedLongState) {
        // The other record must be a FloatValueState or the cast throws.
        this.value = ((FloatValueState)paddedLongState).value;
    }
}
