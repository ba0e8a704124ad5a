/*
 * Lets a loader run one of two actions as a Runnable, chosen by mode: zero calls runPending, and
 * any other value calls load(false).
 */
package unnamed;

import java.io.IOException;

public final class AsyncActionTask implements Runnable {

    public final byte mode;
    public final BackgroundLoader owner;

    public AsyncActionTask(BackgroundLoader owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.mode != 0) {
            try {
                this.owner.load(false);
            } catch (Exception e) {
                // Failures are not thrown out of run; any exception from load is kept in the
                // owner's loadError, wrapped in an IOException.
                this.owner.loadError = new IOException(e);
            }
        } else {
            this.owner.runPending();
        }
    }
}
