/*
 * Deferred notification task for a NotifyTarget. Mode 0 only flushes pending work; any other mode
 * first notifies every listener with the target's current generation.
 */
package unnamed;

public final class DeferredNotifyRunnable implements Runnable {
    public final byte mode;
    public final NotifyTarget target;

    public DeferredNotifyRunnable(NotifyTarget notifyTarget, byte mode) {
        this.mode = mode;
        this.target = notifyTarget;
    }

    @Override
    public final void run() {
        NotifyTarget notifyTarget = this.target;
        switch (this.mode) {
            case 0:
                notifyTarget.flushPending();
                return;
            default:
                Notifiable[] notifiableArr = notifyTarget.listeners;
                int length = notifiableArr.length;
                for (int i = 0; i < length; i++) {
                    notifiableArr[i].onNotify(notifyTarget.generation);
                }
                // dispatched is set before flushPending runs, so the flush sees it. An empty
                // listener array still marks the target dispatched.
                notifyTarget.dispatched = true;
                notifyTarget.flushPending();
                return;
        }
    }
}
