/*
 * Implements compare-and-set and swap on future state by locking the state object itself rather
 * than using hardware atomics. Each compare-and-set compares references under that object's
 * monitor, and each exchange swaps in a REMOVED sentinel; the two setters write waiter fields with
 * no lock.
 */
package unnamed;

public final class AtomicHelperImpl extends UiHelpers3 {
    @Override
    public final boolean compareAndSetFirst(FutureState listenerSet, ListenerEntry expect, ListenerEntry update) {
        synchronized (listenerSet) {
            if (listenerSet.listeners != expect) {
                return false;
            }
            listenerSet.listeners = update;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetItem(ValueState state, Object expect, Object update) {
        synchronized (state) {
            if (state.value != expect) {
                return false;
            }
            state.value = update;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetLast(ValueState state, WaiterEntry expect, WaiterEntry update) {
        synchronized (state) {
            if (state.waiters != expect) {
                return false;
            }
            state.waiters = update;
            return true;
        }
    }

    @Override
    public final ListenerEntry exchangeFirst(FutureState listenerSet) {
        ListenerEntry sentinel = ListenerEntry.REMOVED;
        synchronized (listenerSet) {
            ListenerEntry f = listenerSet.listeners;
            if (f != sentinel) {
                listenerSet.listeners = sentinel;
            }
            return f;
        }
    }

    @Override
    public final WaiterEntry exchangeLast(FutureState listenerSet) {
        WaiterEntry sentinel = WaiterEntry.REMOVED;
        synchronized (listenerSet) {
            WaiterEntry c = listenerSet.waiters;
            if (c != sentinel) {
                listenerSet.waiters = sentinel;
            }
            return c;
        }
    }

    @Override
    public final void setNext(WaiterEntry waiter, WaiterEntry next) {
        waiter.next = next;
    }

    @Override
    public final void setThread(WaiterEntry waiter, Thread newValue) {
        waiter.thread = newValue;
    }
}
