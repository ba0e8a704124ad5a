/*
 * Posts Signal.INSTANCE to the target's channel on notifyTarget, but only while the inherited
 * enabled flag is set; otherwise the call does nothing.
 */
package unnamed;

import java.util.Objects;

public final class GuardedNotifier extends Notifier {

    public long timestamp;

    public final NotificationTarget target;

    public GuardedNotifier(NotificationTarget target) {
        super();
        Objects.requireNonNull(target);
        this.target = target;
    }

    public final void notifyTarget() {
        if (this.enabled) {
            NotificationTarget target = this.target;
            Objects.requireNonNull(target);
            target.channel.post(Signal.INSTANCE);
        }
    }
}
