/*
 * Manages snapshot state for a single subscriber. The constructor registers an observer with
 * SnapshotObservers and hands it to a SnapshotPool, and onSubscribe records the parent and returns
 * the shared snapshotFlow. onSnapshotCommitted, under lock, moves pendingSnapshot to
 * previousSnapshot and swaps currentSnapshot with spareSnapshot. onUnsubscribe and onReset drop
 * state.
 */
package unnamed;

import java.util.Collection;

public final class SingleSubscriptionFlowManager extends Logger2 {
	public Object previousSnapshot;
	public Object pendingSnapshot;

	public Callback4 currentSnapshot;

	public Callback4 spareSnapshot;

	public Resumable subscription;

	public final TaggedInvoker2 snapshotFlow = new TaggedInvoker2(this, (byte) 18);

	public final SnapshotPool snapshotPool;

	public SingleSubscriptionFlowManager() {
        super((byte) 5);
		ContentLambda5 observer = new ContentLambda5(this, (byte) 9);
		SnapshotObservers.advanceGlobal(SnapshotObservers.noOpAction);
		synchronized (SnapshotObservers.lock) {
			// Inside the lock, the observer list is replaced by a new collection that includes the
			// observer, rather than being edited in place.
			SnapshotObservers.applyObservers = CollectionExtensions.plus(observer, (Collection) SnapshotObservers.applyObservers);
		}
		snapshotPool = new SnapshotPool(observer);
	}

	@Override
	public final void onUnsubscribe(Resumable parent) {
		pendingSnapshot = null;
		spareSnapshot = null;
	}

	@Override
	public final void onSnapshotCommitted() {
		synchronized (lock) {
			previousSnapshot = pendingSnapshot;
			// With no spare, current is cleared. Otherwise spare becomes current and the old
			// current becomes the new spare; if current was null, a new Callback4 becomes the
			// spare.
			if (spareSnapshot == null) {
				currentSnapshot = null;
			} else {
				Callback4 oldSnapshot = currentSnapshot;
				if (oldSnapshot == null) {
					Callback4 empty = CallbackDefaults.EMPTY;
					oldSnapshot = new Callback4();
					currentSnapshot = oldSnapshot;
				}
                currentSnapshot = spareSnapshot;
				spareSnapshot = oldSnapshot;
			}
		}
	}

	@Override
	public final void onReset() {
		snapshotPool.clear();
		pendingSnapshot = null;
		spareSnapshot = null;
		synchronized (lock) {
			subscription = null;
			previousSnapshot = null;
			currentSnapshot = null;
		}
	}

	@Override
	public final OneArgFunction onSubscribe(Resumable parent) {
		Resumable oldActive = subscription;
        // Parents are compared with equals, so resubscribing the same parent does not warn. A
        // different parent only logs a warning and still replaces the stored one.
        if (oldActive != null && !oldActive.equals(parent)) {
            Diagnostics.warn("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
		}
		subscription = parent;
		return snapshotFlow;
	}
}
