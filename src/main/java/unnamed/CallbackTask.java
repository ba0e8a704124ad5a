/*
 * A task that, when run, sends a null result to its stored callback, whichever constructor built
 * it.
 */
package unnamed;

import android.os.Bundle;

/**
 * Both constructors pass only the name to Slot; the owner and extras arguments of the
 * four-argument constructor are not stored.
 */
public final class CallbackTask extends Slot {
    public final byte kind2;
    public final TaggedHolder2 callback;

    public CallbackTask(final androidx.media3.session.legacy.b owner, final String name, final TaggedHolder2 cb, final Bundle extras) {
        super(name);
        this.kind2 = 1;
        this.callback = cb;
    }

    public CallbackTask(final String name, final TaggedHolder2 cb) {
        super(name);
        this.kind2 = 0;
        this.callback = cb;
    }

    @Override
    public final void run() {
        final byte kind2 = this.kind2;
        final TaggedHolder2 callback = this.callback;
        // The branches differ only by kind, 1 or 0, and both send null, so the kind records which
        // constructor was used.
        switch (kind2) {
            default: {
                callback.sendResult(null);
                return;
            }
            case 0: {
                callback.sendResult(null);
                return;
            }
        }
    }
}
