/*
 * Int state built on the Compose snapshot protocol. state holds the head of a chain of IntRecords,
 * and reads resolve the record visible to the current snapshot. Writes take the global snapshot
 * lock to get a writable record, then notify the snapshot. Concurrent changes merge only when both
 * sides hold the same value.
 */
package unnamed;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.GlobalSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.runtime.snapshots.StateRecord;

public abstract class MutableIntStateBase extends AtomicFlagHolder implements androidx.compose.runtime.snapshots.SnapshotMutableState, androidx.compose.runtime.snapshots.StateObject {
    public IntRecord state;

    public MutableIntStateBase(int i) {
        Snapshot snapshot = SnapshotKt.currentSnapshot();
        IntRecord record = new IntRecord(snapshot.getSnapshotId(), i);
        // When created inside a non-global snapshot, a second record with snapshot id 1 and the
        // same value is chained behind the first.
        if (!(snapshot instanceof GlobalSnapshot)) {
            record.setNext$runtime(new IntRecord(1L, i));
        }
        this.state = record;
    }

    @Override
    public final SnapshotMutationPolicy getPolicy() {
        return SnapshotStateKt.structuralEqualityPolicy();
    }

    @Override
    public final void prependStateRecord(StateRecord snapshotRecord) {
        this.state = (IntRecord) snapshotRecord;
    }

    @Override
    public final StateRecord getFirstStateRecord() {
        return this.state;
    }

    public final int getValue3() {
        return ((IntRecord) SnapshotKt.readable(this.state, this)).value;
    }

    @Override
    public final StateRecord mergeRecords(StateRecord previous, StateRecord current, StateRecord applied) {
        IntRecord currentRecord = (IntRecord) current;
        IntRecord appliedRecord = (IntRecord) applied;
        // Returning null reports an unresolvable conflict to the snapshot system; equal values
        // keep the current record.
        if (currentRecord.value == appliedRecord.value) {
            return current;
        }
        return null;
    }

    public final void setValue3(int i) {
        IntRecord record = (IntRecord) SnapshotKt.current(this.state);
        // Writing an equal value does nothing, so no write notification is sent.
        if (record.value != i) {
            IntRecord firstRecord = this.state;
            Snapshot snapshot;
            synchronized (SnapshotKt.getLock()) {
                snapshot = SnapshotKt.currentSnapshot();
                IntRecord writableRecord = (IntRecord) SnapshotKt.overwritableRecord(firstRecord, this, snapshot, record);
                writableRecord.value = i;
            }
            SnapshotKt.notifyWrite(snapshot, this);
        }
    }

    @Override
    public final String toString() {
        IntRecord record = (IntRecord) SnapshotKt.current(this.state);
        StringBuilder sb = new StringBuilder();
        sb.append("MutableIntState(value=");
        sb.append(record.value);
        sb.append(")@");
        sb.append(hashCode());
        return sb.toString();
    }
}
