/*
 * Keeps a set of listeners and delivers events to them in queued order on one looper thread. queue
 * snapshots the current listeners into an event on the flushing queue. flush moves those events to
 * the pending queue and runs them. A flush that starts while events are already running only
 * appends, so order holds even when a listener queues more events. Listeners are wrapped in
 * IdentityKey2 holders that are marked cancelled on remove or release. When a ListenerCallback is
 * set, holders that were notified get a final onIterationFinished call. Every public method except
 * add checks the calling thread when throwsOnWrongThread is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet {

    public final InterruptableHandler handlerWrapper;
    public final Thread looperThread;

    public final CopyOnWriteArraySet listeners;
    /**
     * Shared by add and release around the released flag; add is the one method that skips the
     * thread check.
     */
    public final Object lock;
    public final ListenerCallback listenerCallback;
    /**
     * Events that flush is running; it stays non-empty for as long as a flush loop is working
     * through it.
     */
    public final ArrayDeque pendingQueue;
    public final ArrayDeque flushingQueue;
    public final boolean throwsOnWrongThread;
    public boolean released;

    public ListenerSet(Thread thread) {
        this(new CopyOnWriteArraySet(), (Looper) null, thread, (SharedDefaults2) null, (ListenerCallback) null, true);
    }

    public ListenerSet(Looper looper, ListenerCallback listenerCallback) {
        this(new CopyOnWriteArraySet(), looper, looper.getThread(), SharedDefaults2.instance, listenerCallback, true);
    }

    public ListenerSet(CopyOnWriteArraySet listeners, Looper looper, Thread looperThread, SharedDefaults2 clock, ListenerCallback callback, boolean throwsOnWrongThread) {
        this.looperThread = looperThread;
        this.listeners = listeners;
        this.listenerCallback = callback;
        this.lock = new Object();
        this.pendingQueue = new ArrayDeque();
        this.flushingQueue = new ArrayDeque();
        // A handler is created only when the looper, clock and callback are all given; the
        // Thread-only constructor passes none of them, so it has no handler.
        if (looper != null && clock != null && callback != null) {
            this.handlerWrapper = ((DefaultClock) clock).create(looper, new HandlerMessageCallback(this, (byte) 0));
        } else {
            this.handlerWrapper = null;
        }

        this.throwsOnWrongThread = throwsOnWrongThread;
    }

    public final void add(Object listener) {
        listener.getClass();
        synchronized (this.lock) {
            // After release, new listeners are dropped without error.
            if (!this.released) {
                IdentityKey2 holder = new IdentityKey2(listener);
                this.listeners.add(holder);
            }
        }
    }

    public final void flush() {
        if (this.throwsOnWrongThread) {
            androidx.media3.common.util.Assertions.checkState(Thread.currentThread() == this.looperThread);
        }

        ArrayDeque queue = this.flushingQueue;
        if (!queue.isEmpty()) {
            // With a callback set, message 1 is posted to the front of the handler queue unless
            // one is already waiting, so at most one is pending at a time.
            if (this.listenerCallback != null) {
                InterruptableHandler handlerWrapper = this.handlerWrapper;
                handlerWrapper.getClass();
                Handler handler = handlerWrapper.looperThread;
                if (!handler.hasMessages(1)) {
                    MessageWrapper message = handlerWrapper.obtainMessage(1);
                    Message message2 = message.message;
                    message2.getClass();
                    handler.sendMessageAtFrontOfQueue(message2);
                    message.send();
                }
            }

            ArrayDeque pendingQueue = this.pendingQueue;
            // Checked before appending: if events were already pending, a flush further up the
            // stack is running them and will also run these.
            boolean isEmpty = pendingQueue.isEmpty();
            pendingQueue.addAll(queue);
            queue.clear();
            if (isEmpty) {
                while (!pendingQueue.isEmpty()) {
                    ((Runnable) pendingQueue.peekFirst()).run();
                    // Removed only after run, so the queue stays non-empty during the run and a
                    // nested flush only appends.
                    pendingQueue.removeFirst();
                }
            }
        }
    }

    public final void queue(int i, Action2 action) {
        if (this.throwsOnWrongThread) {
            androidx.media3.common.util.Assertions.checkState(Thread.currentThread() == this.looperThread);
        }
        // The event gets a copy, so listeners added after this call are not in it.
        CopyOnWriteArraySet listeners = new CopyOnWriteArraySet(this.listeners);
        IterationEvent event = new IterationEvent(listeners, i, action);
        this.flushingQueue.add(event);
    }

    public final void queueAndFlush(int i, Action2 action) {
        this.queue(i, action);
        this.flush();
    }

    public final void release() {
        if (this.throwsOnWrongThread) {
            androidx.media3.common.util.Assertions.checkState(Thread.currentThread() == this.looperThread);
        }

        synchronized (this.lock) {
            this.released = true;
        }

        CopyOnWriteArraySet listeners = this.listeners;
        Iterator iter = listeners.iterator();

        while (iter.hasNext()) {
            IdentityKey2 holder = (IdentityKey2) iter.next();
            ListenerCallback listenerCallback = this.listenerCallback;
            // Every holder is marked cancelled before any final callback and before the set is
            // cleared.
            holder.cancelled = true;
            if (listenerCallback != null && holder.notified) {
                holder.notified = false;
                listenerCallback.onIterationFinished(holder.key, holder.listeners.build());
            }
        }

        listeners.clear();
    }

    public final void remove(Object listener) {
        if (this.throwsOnWrongThread) {
            androidx.media3.common.util.Assertions.checkState(Thread.currentThread() == this.looperThread);
        }

        CopyOnWriteArraySet listeners = this.listeners;
        Iterator iter = listeners.iterator();

        while (iter.hasNext()) {
            IdentityKey2 holder = (IdentityKey2) iter.next();
            // Matching uses equals on the wrapped listener and the loop keeps going, so every
            // holder wrapping an equal listener is removed, not just the first.
            if (holder.key.equals(listener)) {
                holder.cancelled = true;
                ListenerCallback listenerCallback = this.listenerCallback;
                if (listenerCallback != null && holder.notified) {
                    holder.notified = false;
                    listenerCallback.onIterationFinished(holder.key, holder.listeners.build());
                }

                listeners.remove(holder);
            }
        }
    }
}
