/*
 * Back-gesture callback that holds one BackCallbackController in job and replaces it as gestures
 * are handled. scope and block must be assigned before a controller is created, since every new
 * controller is built from them. started is set only by onBackProgressed and is cleared by onStart
 * and onBackPressed.
 */
package unnamed;

import android.window.BackEvent;

import kotlinx.coroutines.CoroutineScope;

public final class ReusableJob
extends ToggleableCallback {
    public SuspendFunction2 block;
    public CoroutineScope scope;
    public BackCallbackController job;
    public boolean started;

    public ReusableJob(boolean bl) {
        super(bl);
    }

    @Override
    public void onStart() {
        // Cancels the current controller and marks it inactive but keeps the reference, so a later
        // onBackPressed finds it inactive and replaces it.
        BackCallbackController BackCallbackController2 = this.job;
        if (BackCallbackController2 != null) {
            BackCallbackController2.cancelBack();
        }
        if ((BackCallbackController2 = this.job) != null) {
            BackCallbackController2.active = false;
        }
        this.started = false;
    }

    @Override
    public void onBackPressed() {
        BackCallbackController BackCallbackController2 = this.job;
        // An inactive controller is cancelled and dropped, and a new one built with false takes
        // its place, so the close below always acts on a controller.
        if (BackCallbackController2 != null && !BackCallbackController2.active) {
            BackCallbackController2.cancelBack();
            BackCallbackController2 = null;
            this.job = null;
        }
        if (BackCallbackController2 == null) {
            BackCallbackController2 = new BackCallbackController(this.scope, false, this.block, this);
            this.job = BackCallbackController2;
        }
        BackCallbackController2.events.close(null);
        BackCallbackController2 = this.job;
        if (BackCallbackController2 != null) {
            BackCallbackController2.active = false;
        }
        this.started = false;
    }

    @Override
    public void onBackStarted(BackEvent backEvent) {
        BackCallbackController BackCallbackController2 = this.job;
        if (BackCallbackController2 != null) {
            // Events are forwarded only while a controller exists; none is created here.
            BackCallbackController2.events.offer(backEvent);
        }
    }

    @Override
    public void onBackProgressed(BackEvent backEvent) {
        BackCallbackController BackCallbackController2 = this.job;
        if (BackCallbackController2 != null) {
            BackCallbackController2.cancelBack();
        }
        // The old controller is cancelled either way, but a new one, built with true, is created
        // only while the callback is enabled.
        if (this.enabled) {
            this.job = new BackCallbackController(this.scope, true, this.block, this);
        }
        this.started = true;
    }
}
