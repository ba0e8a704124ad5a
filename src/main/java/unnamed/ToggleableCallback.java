/*
 * Back-handling callback with an enabled flag, a list of Cancellable2 entries cancelled together
 * by cancelAll, and an optional hook run on every setEnabled call. Subclasses must implement
 * onBackPressed, while the start and progress hooks default to doing nothing.
 */
package unnamed;

import android.window.BackEvent;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ToggleableCallback {
    /**
     * Copy-on-write, so cancelAll iterates a snapshot even if entries are added or removed during
     * cancellation.
     */
    public final CopyOnWriteArrayList cancellables;
    public boolean enabled;
    public NoArgAction onEnabledChanged;

    public ToggleableCallback(boolean enabled) {
        this.enabled = enabled;
        this.cancellables = new CopyOnWriteArrayList();
    }

    public abstract void onBackPressed();

    public void onStart() {
    }

    public void onBackStarted(BackEvent backEvent) {
    }

    public void onBackProgressed(BackEvent backEvent) {
    }

    public final void cancelAll() {
        Iterator iterator = this.cancellables.iterator();
        while (iterator.hasNext()) {
            ((Cancellable2) iterator.next()).cancel();
        }
    }

    /**
     * The hook runs on every call, even when the value is unchanged, and only if one has been
     * assigned.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        NoArgAction noArgAction = this.onEnabledChanged;
        if (noArgAction != null) {
            noArgAction.invoke();
        }
    }
}
