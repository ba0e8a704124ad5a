/*
 * Base for Runnables tied to an AnalyticsHelper: run calls execute unless the owner is disabled.
 * Any Exception goes to the owner's handleError along with reportErrors, and onCleanup runs after
 * a failure or a skip. Wall-clock and elapsed-realtime timestamps are captured at construction.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public abstract class TimedTask implements Runnable {
    public final AnalyticsHelper owner;
    public final long createdAtMillis;
    public final long elapsedRealtime;
    public final boolean reportErrors;

    public TimedTask(AnalyticsHelper owner, boolean reportErrors) {
        // A null owner fails here, at construction, rather than later in run.
        this.owner = (AnalyticsHelper) Objects.requireNonNull(owner);
        this.createdAtMillis = System.currentTimeMillis();
        this.elapsedRealtime = SystemClock.elapsedRealtime();
        this.reportErrors = reportErrors;
    }

    public abstract void execute();

    public void onCleanup() {
    }

    @Override
    public final void run() {
        if (!this.owner.disabled) {
            try {
                // onCleanup is not called after a successful execute.
                this.execute();
            } catch (Exception ex) {
                this.owner.handleError(ex, false, this.reportErrors);
                this.onCleanup();
            }

        } else {
            this.onCleanup();
        }
    }
}
