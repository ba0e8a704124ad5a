/*
 * Segment holding SEGMENT_SIZE atomic slots and built from an id, another segment and a count
 * passed to the base class. Cancelling the waiter in a slot overwrites that slot with the
 * CANCELLED marker and then reports the slot as cleaned.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends PendingCallback {
    public final AtomicReferenceArray slots = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);

    public SemaphoreSegment(long j, SemaphoreSegment semaphoreSegment, int i) {
        super(j, semaphoreSegment, i);
    }

    @Override // unnamed.PendingCallback
    public final int getSlotsPerSegment() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override // unnamed.PendingCallback
    public final void onCancellation(int i, CoroutineContext context) {
        // The slot is marked before onSlotCleaned() runs, so the base class sees it already
        // cancelled.
        this.slots.set(i, SemaphoreConstants.CANCELLED);
        onSlotCleaned();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + "]";
    }
}
