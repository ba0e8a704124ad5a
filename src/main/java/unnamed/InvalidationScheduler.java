/*
 * Queues an invalidateNodes callback for this object on the compose view's z0 queue. The scheduled
 * flag makes later calls return at once while it stays true.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

public final class InvalidationScheduler {
    public final InvalidationHost host;
    public final AndroidComposeView composeView;
    public final Callback4 firstInvalidationSet;

    public final Callback4 secondInvalidationSet;
    public boolean scheduled;

    public InvalidationScheduler(InvalidationHost host, AndroidComposeView composeView) {
        this.host = host;
        this.composeView = composeView;
        Callback4 defaultSet = Defaults7.DEFAULT;
        this.firstInvalidationSet = new Callback4();
        this.secondInvalidationSet = new Callback4();
    }

    public final void scheduleInvalidation() {
        if (!this.scheduled) {
            DispatchingFunction invalidateNodes = new DispatchingFunction(0, this, InvalidationScheduler.class, "invalidateNodes", "invalidateNodes()V", 0, (byte) 6);
            CallbackQueue pending = this.composeView.z0;
            // indexOf relies on equals because a new DispatchingFunction is built on every call;
            // the check keeps an equal callback from being queued twice.
            if (pending.indexOf(invalidateNodes) < 0) {
                pending.add(invalidateNodes);
            }

            this.scheduled = true;
        }

    }
}
