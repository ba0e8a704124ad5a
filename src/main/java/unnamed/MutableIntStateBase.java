package unnamed;

public abstract class MutableIntStateBase extends AtomicFlagHolder implements IntStateHolder, SnapshotRecordOwner {
    public IntRecord state;

    public MutableIntStateBase(int i) {
        SnapshotScope snapshot = SnapshotManager.current();
        IntRecord record = new IntRecord(snapshot.snapshotId(), i);
        if (!(snapshot instanceof RootSnapshot)) {
            record.next = new IntRecord(1L, i);
        }
        this.state = record;
    }

    @Override
    public final ConflictPolicy policy() {
        return ColorPolicy.DEFAULT;
    }

    @Override
    public final void setFirstRecord(SnapshotRecord snapshotRecord) {
        this.state = (IntRecord) snapshotRecord;
    }

    @Override
    public final SnapshotRecord firstRecord() {
        return this.state;
    }

    public final int getValue3() {
        return ((IntRecord) SnapshotManager.readable(this.state, this)).value;
    }

    @Override
    public final SnapshotRecord merge(SnapshotRecord previous, SnapshotRecord current, SnapshotRecord applied) {
        IntRecord currentRecord = (IntRecord) current;
        IntRecord appliedRecord = (IntRecord) applied;
        if (currentRecord.value == appliedRecord.value) {
            return current;
        }
        return null;
    }

    public final void setValue3(int i) {
        IntRecord record = (IntRecord) SnapshotManager.latest(this.state);
        if (record.value != i) {
            IntRecord firstRecord = this.state;
            SnapshotScope snapshot;
            synchronized (SnapshotManager.lock) {
                snapshot = SnapshotManager.current();
                IntRecord writableRecord = (IntRecord) SnapshotManager.writable(firstRecord, this, snapshot, record);
                writableRecord.value = i;
            }
            SnapshotManager.notifyWrite(snapshot, this);
        }
    }

    @Override
    public final String toString() {
        IntRecord record = (IntRecord) SnapshotManager.latest(this.state);
        StringBuilder sb = new StringBuilder();
        sb.append("MutableIntState(value=");
        sb.append(record.value);
        sb.append(")@");
        sb.append(hashCode());
        return sb.toString();
    }
}
