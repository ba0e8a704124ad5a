package unnamed;

import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.runtime.snapshots.StateRecord;

/**
 * The int state record of MutableIntStateBase (the compose runtime's own IntStateStateRecord is
 * private to SnapshotMutableIntStateImpl). assign copies the value; create copies it into a record
 * of the given (default: current) snapshot id.
 */
public final class IntRecord extends StateRecord {
    public int value;

    public IntRecord(long snapshotId, int value) {
        super(snapshotId);
        this.value = value;
    }

    @Override
    public void assign(StateRecord value) {
        this.value = ((IntRecord) value).value;
    }

    @Override
    public StateRecord create() {
        return create(SnapshotKt.currentSnapshot().getSnapshotId());
    }

    @Override
    public StateRecord create(long snapshotId) {
        return new IntRecord(snapshotId, this.value);
    }
}
