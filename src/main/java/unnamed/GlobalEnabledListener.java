/*
 * Broadcasts an enabled flag to every receiver in SessionState.receivers on the caller's thread.
 * The loop holds the SessionState class monitor, so it does not interleave with other code
 * synchronized on that class.
 */
package unnamed;

import java.util.Collection;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

public final class GlobalEnabledListener implements EnabledListener {
    public static final AtomicReference instanceRef = new AtomicReference();

    @Override
    public final void setEnabled(boolean z) {
        Random random = SessionState.random;
        synchronized (SessionState.class) {
            for (EnabledChangeReceiver receiver : (Collection<EnabledChangeReceiver>) SessionState.receivers.values()) {
                receiver.onEnabledChanged(z);
            }
        }
    }
}
