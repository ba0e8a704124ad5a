/*
 * Callback that takes each enabled Segment2 and registers it with the owner's snapshot observer.
 * The registration passes the host's shared observe action and a new SnapshotCallback for that
 * segment.
 */
package unnamed;

import kotlin.Unit;

public final class SnapshotObserveAction extends LambdaBase implements OneArgFunction {
    final ObserverHost outer;

    public SnapshotObserveAction(ObserverHost observerHost) {
        super(1);
        this.outer = observerHost;
    }

    @Override // unnamed.OneArgFunction
    public final Object invoke(Object obj) {
        Segment2 segment2 = (Segment2) obj;
        ObserverHost observerHost = this.outer;
        // Disabled segments are skipped, and only Unit is returned.
        if (segment2.isEnabled()) {
            WrapperHolder snapshotObserver = observerHost.owner.getSnapshotObserver();
            SnapshotObserveAction snapshotObserveAction = observerHost.observeAction;
            snapshotObserver.observer.observe(segment2, snapshotObserveAction, new SnapshotCallback(segment2, this.outer));
        }
        return Unit.INSTANCE;
    }
}
