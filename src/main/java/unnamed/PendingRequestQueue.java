/*
 * Issues numbered requests and completes or cancels them under one lock. enqueue allocates an id
 * and stores the request unless the queue is finished. complete removes a request by id and
 * delivers the value when its class matches exactly. finishAll marks the queue finished, posts any
 * finish callback to the handler and cancels the remaining requests outside the lock. The fields
 * are typed Object and cast at each use. areItemsTheSame reads pendingRequests and finishCallback
 * as ObjectArrayList2 arrays offset by nextId.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;

public final class PendingRequestQueue {
    /**
     * Starts at 0 and grows by one per allocated id, so ids are never reused.
     */
    public int nextId = 0;
    public Object pendingRequests;
    public Object lock;
    public Object finishCallback;
    public Object handler;
    public boolean isFinished;

    public PendingRequestQueue() {
        this.lock = new Object();
        this.pendingRequests = new ViewableArrayMap(0);
    }

    public boolean areItemsTheSame(final int i, final int i2) {
        ObjectArrayList2 oldItems = (ObjectArrayList2) this.pendingRequests;
        int offset = this.nextId;
        // Both indices are shifted by nextId. For example, nextId 2, i 0 and i2 1 compare old
        // content[2] with new content[3]. Items count as the same when equal or of the same class.
        DiffItem oldItem = (DiffItem) oldItems.content[i + offset];
        DiffItem newItem = (DiffItem) ((ObjectArrayList2) this.finishCallback).content[offset + i2];
        return LangUtils.areEqual(oldItem, newItem) || oldItem.getClass() == newItem.getClass();
    }

    public PendingRequest enqueue(final Object o) {
        synchronized (this.lock) {
            // Java monitors are reentrant, so allocateId can take the same lock again here.
            final int allocateId = this.allocateId();
            final PendingRequest request = new PendingRequest(allocateId, o);
            // After finishAll, new requests are cancelled at once and never stored, but they are
            // still returned with their id.
            if (this.isFinished) {
                request.cancel();
            } else {
                ((ViewableArrayMap) this.pendingRequests).put(allocateId, request);
            }
            return request;
        }
    }

    public int allocateId() {
        synchronized (this.lock) {
            return this.nextId++;
        }
    }

    public void finishAll() {
        ArrayList list;
        synchronized (this.lock) {
            this.isFinished = true;
            // Copies the values before clearing, so cancellation can run on the copy after the
            // lock is released.
            list = new ArrayList<>(((ViewableArrayMap) this.pendingRequests).values());
            ((ViewableArrayMap) this.pendingRequests).clear();
            if ((FinishCallback) this.finishCallback != null) {
                final Handler handler = (Handler) this.handler;
                handler.getClass();
                // The callback is posted once, and both references are cleared so later calls do
                // not post it again.
                handler.post((FinishCallback) this.finishCallback);
                this.finishCallback = null;
                this.handler = null;
            }
        }
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ((PendingRequest) iterator.next()).cancel();
        }
    }

    public void complete(final int i, final Object o) {
        synchronized (this.lock) {
            // An unknown or already-removed id yields null and is ignored.
            final PendingRequest request = (PendingRequest) ((ViewableArrayMap) this.pendingRequests).remove(Integer.valueOf(i));
            if (request != null) {
                // Classes must match exactly. On a mismatch the error is reported, and the request
                // stays removed without delivery.
                if (request.expected.getClass() == o.getClass()) {
                    request.deliver(o);
                } else {
                    AttributeUtils.reportError("Type mismatch, expected " + request.expected.getClass() + ", but was " + o.getClass());
                }
            }
            // Once a finish callback exists, completing the last pending request triggers
            // finishAll, which runs under the same held lock.
            if ((FinishCallback) this.finishCallback != null && ((ViewableArrayMap) this.pendingRequests).isEmpty()) {
                this.finishAll();
            }
        }
    }

    /**
     * Leaves lock, pendingRequests and every other field unset. Only nextId gets its initializer
     * 0.
     */
    public PendingRequestQueue(int unused) {
    }
}
