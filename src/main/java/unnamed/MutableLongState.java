/*
 * A snapshot-aware state holder for a long. Values live in a chain of LongRecord objects starting
 * at head and are read and written through the helpers in mad. The boxed getValue and setValue
 * delegate to the long accessors.
 */
package unnamed;

import androidx.compose.runtime.State;

public abstract class MutableLongState
        extends AtomicFlagHolder
        implements MutableStateHolder, State, State {
    public LongRecord head;

    public MutableLongState(long value) {
        fad currentSnapshot = mad.h();
        LongRecord record = new LongRecord(currentSnapshot.g(), value);
        // Outside a tm5 snapshot, a second record with id 1 is chained behind the first and
        // carries the same initial value.
        if (!(currentSnapshot instanceof tm5)) {
            record.next = new LongRecord(1L, value);
        }
        this.head = record;
    }

    @Override
    public final MutationPolicy getMutationPolicy() {
        return ColorPolicy.DEFAULT;
    }

    @Override
    public final void setHead(uld value) {
        this.head = (LongRecord) value;
    }

    @Override
    public final uld getHead() {
        return this.head;
    }

    public final long getLongValue() {
        return ((LongRecord) mad.s(this.head, this)).value;
    }

    @Override
    public final Object getValue() {
        return Long.valueOf(getLongValue());
    }

    public final void setLongValue(long value) {
        fad currentSnapshot;
        LongRecord current = (LongRecord) mad.f(this.head);
        // Writing a value equal to the current one does nothing: no record is written and mad.l is
        // not called.
        if (current.value != value) {
            LongRecord record = this.head;
            // The writable record is obtained and updated while holding the mad.c lock, and mad.l
            // is called only after the lock is released.
            synchronized (mad.c) {
                currentSnapshot = mad.h();
                ((LongRecord) mad.n(record, this, currentSnapshot, current)).value = value;
            }
            mad.l(currentSnapshot, this);
        }
    }

    @Override
    public final uld mergeRecords(uld previous, uld current, uld applied) {
        // The merge succeeds only when both sides hold the same value, in which case it returns
        // current; differing values return null.
        if (((LongRecord) current).value == ((LongRecord) applied).value) {
            return current;
        }
        return null;
    }

    @Override
    public final void setValue(Object obj) {
        // Any Number is accepted and narrowed with longValue(), so 2.9, for example, becomes 2.
        setLongValue(((Number) obj).longValue());
    }

    @Override
    public final String toString() {
        return "MutableLongState(value=" + ((LongRecord) mad.f(this.head)).value + ")@" + hashCode();
    }
}
