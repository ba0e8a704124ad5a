/*
 * Buffers at most one pending list-update operation and forwards it only when a different
 * operation arrives or dispatchPending is called. enqueueChange either widens the pending change
 * range or flushes it and replaces it. dispatchRemoved flushes before sending its own
 * notification, so observers receive events in call order.
 */
package unnamed;

public final class BatchingListUpdateCallback {

    public final EventHolder callback;

    /**
     * TYPE_NONE means nothing is buffered, and pendingPosition and pendingCount are then ignored.
     */
    public byte pendingType = TYPE_NONE;

    public int pendingPosition = -1;

    public int pendingCount = -1;

    public Object pendingPayload = null;

    public BatchingListUpdateCallback(EventHolder callback) {
        this.callback = callback;
    }

    public void dispatchPending() {
        byte type = pendingType;
        if (type == TYPE_NONE) {
            return;
        }

        EventHolder callback = this.callback;
        if (type == TYPE_ADD) {
            callback.onInserted(pendingPosition, pendingCount);
        } else if (type == TYPE_REMOVE) {
            ((ListAdapterBase) callback.target).observable.notifyItemRangeRemoved(pendingPosition, pendingCount);
        } else if (type == TYPE_CHANGE) {
            ((ListAdapterBase) callback.target).observable.notifyItemRangeChanged(pendingPosition, pendingCount, pendingPayload);
        }

        // Dropping the payload releases its reference, and resetting the type makes a second
        // dispatchPending a no-op.
        pendingPayload = null;
        pendingType = TYPE_NONE;
    }

    public void dispatchRemoved(int position, int count) {
        dispatchPending();
        ((ListAdapterBase) callback.target).observable.notifyItemMoved(position, count);
    }

    public void enqueueChange(int position, int count, Object payload) {
        if (pendingType == TYPE_CHANGE) {
            int currentEnd = pendingPosition + pendingCount;
            // Ranges merge when they overlap or touch and the payload is the same reference. A
            // pending range at position 2 with count 3 (end 5), plus a new change at position 5
            // with count 2, gives position 2 and count max(5, 7) - 2 = 5.
            if (position <= currentEnd && position + count >= pendingPosition && pendingPayload == payload) {
                int currentStart = pendingPosition;
                pendingPosition = Math.min(position, currentStart);
                pendingCount = Math.max(currentEnd, position + count) - pendingPosition;
                return;
            }
        }

        dispatchPending();
        pendingPosition = position;
        pendingCount = count;
        pendingPayload = payload;
        pendingType = TYPE_CHANGE;
    }

    private static final byte TYPE_NONE = 0;
    private static final byte TYPE_ADD = 1;
    private static final byte TYPE_REMOVE = 2;
    private static final byte TYPE_CHANGE = 3;
}
