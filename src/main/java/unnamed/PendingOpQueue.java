/*
 * Collects PendingOp records in call order for a QueueHost. enqueue snapshots the host's current
 * sink and holder into a new PendingOp with the given index, and does nothing while the host has
 * no sink.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingOpQueue {
    public final QueueHost host;
    public final int index;
    public final ArrayList pending;

    public PendingOpQueue(QueueHost queueHost, final int index) {
        this.host = queueHost;
        this.index = index;
        this.pending = new ArrayList<>();
    }

    public final void enqueue(final int bytecodeIndex) {
        QueueHost queueHost = this.host;
        final Sink sink = queueHost.sink;
        if (sink == null) {
            return;
        }
        PendingOp pendingOp = new PendingOp(
                sink,
                bytecodeIndex,
                queueHost.holder,
                null
        );
        this.pending.add(pendingOp);
    }
}
