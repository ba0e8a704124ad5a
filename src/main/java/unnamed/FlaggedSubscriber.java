/*
 * Subscriber that records in an atomic flag whether any value has been delivered, and wraps each
 * observer in a GuardedObserver that also receives this subscriber.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlaggedSubscriber extends SubscriberBase {
    public final AtomicBoolean completed = new AtomicBoolean(false);

    @Override
    public final void subscribeActual(LifecycleHost owner, ValueObserver observer) {
        // The observer must be an ObserverImpl; any other ValueObserver fails the cast.
        super.subscribeActual(owner, new GuardedObserver(this, (ObserverImpl) observer));
    }

    @Override
    public final void onNext(Object t) {
        // Set before delegating, so the flag is already true while super.onNext runs.
        this.completed.set(true);
        super.onNext(t);
    }
}
