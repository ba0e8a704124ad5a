/*
 * Pool of reusable Segment3 buffers split into per-thread-hashed shards, each an AtomicReference
 * to a linked stack. A shard is taken by swapping in EMPTY_SEGMENT as a busy marker, then released
 * by storing the new head. If a shard is busy, recycle drops the segment and take allocates a
 * fresh one rather than waiting. The head's limit field records the bytes pooled in its shard.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentRecycler {
    /**
     * Busy marker compared by identity; it is never handed out or linked into a stack.
     */
    public static final Segment3 EMPTY_SEGMENT;
    public static final int SHARD_COUNT;
    public static final AtomicReference[] POOLS;

    static {
        EMPTY_SEGMENT = new Segment3(new byte[0], 0, 0, false, false);
        // Rounds 2 times the CPU count minus 1 down to a power of two, so masking by count minus 1
        // yields a valid index: 4 CPUs gives 7, then 4 shards and mask 3; 1 CPU gives 1 shard and
        // mask 0.
        int highestOneBit = Integer.highestOneBit((Runtime.getRuntime().availableProcessors() * 2) - 1);
        SHARD_COUNT = highestOneBit;
        AtomicReference[] atomicReferenceArr = new AtomicReference[highestOneBit];
        for (int i = 0; i < highestOneBit; i++) {
            atomicReferenceArr[i] = new AtomicReference<>();
        }
        POOLS = atomicReferenceArr;
    }

    public static final void recycle(Segment3 segment) {
        // Only a detached segment can be pooled; a linked one fails the requirement.
        if (segment.next != null || segment.prev != null) {
            ErrorUtils.throwIllegalArgument("Failed requirement.");
            return;
        }
        // Shared segments are not pooled and are simply dropped.
        if (segment.shared) {
            return;
        }
        AtomicReference
                atomicReference = POOLS[(int) (Thread.currentThread().getId() & (SHARD_COUNT - 1L))];
        Segment3 segment2 = EMPTY_SEGMENT;
        Segment3 segment3 = (Segment3) atomicReference.getAndSet(segment2);
        // Another thread holds this shard, so the segment is dropped rather than waiting.
        if (segment3 == segment2) {
            return;
        }
        // The old head's limit is the shard total, or 0 for an empty shard.
        int i = segment3 != null ? segment3.limit : 0;
        // At 65536 bytes, eight 8192-byte segments, the shard is full, so the old head is put back
        // and the segment dropped.
        if (i >= 65536) {
            atomicReference.set(segment3);
        } else {
            segment.next = segment3;
            segment.pos = 0;
            // The new head records the previous total plus 8192: the first pooled segment gets
            // 8192, the second 16384.
            segment.limit = i + 8192;
            atomicReference.set(segment);
        }
    }

    public static final Segment3 take() {
        AtomicReference[] atomicReferenceArr = POOLS;
        AtomicReference atomicReference = atomicReferenceArr[(int) (Thread.currentThread().getId() & (SHARD_COUNT - 1L))];
        Segment3 segment2 = EMPTY_SEGMENT;
        // Swapping in the marker claims the shard until a real value is stored back.
        Segment3 segment = (Segment3) atomicReference.getAndSet(segment2);
        // Busy shard: allocate instead of waiting.
        if (segment == segment2) {
            return new Segment3();
        }
        // Empty shard: release it by restoring null, then allocate.
        if (segment == null) {
            atomicReference.set(null);
            return new Segment3();
        }
        // Pops the head; storing next releases the shard, and limit is reset to 0 because it held
        // the pool total, not data length.
        atomicReference.set(segment.next);
        segment.next = null;
        segment.limit = 0;
        return segment;
    }
}
