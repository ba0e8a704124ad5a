/*
 * Holds a pending operation's key, three Function3 callbacks, state and handler, plus the current
 * pending object and index. cancel dispatches on what pending currently is. A PendingCallback is
 * released at index with the owner's token, and a Dismissible is dismissed. Anything else,
 * including null, is left alone.
 */
package unnamed;
import kotlin.jvm.functions.Function3;

public final class PendingCall {
    public final PendingOwner owner;
    public final Object key;
    public final Function3 start;
    public final Function3 end;
    public final Object state;
    public final k1e handler;
    public final Function3 finish;
    public Object pending;
    public int index;

    public final void cancel() {

        Object cancellable = this.pending;

        if (cancellable instanceof PendingCallback) {

            ((PendingCallback)cancellable).release(this.index, this.owner.token);
        }
        else {

            Dismissible dismissible;
            if (cancellable instanceof Dismissible) {

                dismissible = (Dismissible)cancellable;
            }
            else {

                dismissible = null;
            }

            if (dismissible != null) {

                dismissible.dismiss();
            }
        }
    }

    public PendingCall(
            PendingOwner owner,
            Object key,
            Function3 start, Function3 end,
            Object state, k1e handler,
            Function3 finish
    ) {

        this.owner = owner;
        this.key = key;
        this.start = start;
        this.end = end;
        this.state = state;
        this.handler = handler;
        this.finish = finish;

        // index starts at -1 until it is set from outside, and cancel passes it to release
        // unchanged.
        this.index = -1;
    }
}
