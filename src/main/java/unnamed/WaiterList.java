/*
 * Holds a list of suspended runners plus two callbacks, and releases every runner at once when
 * completeAll is called.
 */
package unnamed;

import java.util.List;

public final class WaiterList {

    /**
     * May be null; completeAll then does nothing.
     */
    public List waiters;
    public final OneArgFunction onAccepted;
    public final OneArgFunction onRejected;

    public WaiterList(OneArgFunction onAccepted, OneArgFunction onRejected) {
        this.onAccepted = onAccepted;
        this.onRejected = onRejected;
    }

    /**
     * Each runner is marked started, its continuation is resumed with Unit if present, and the
     * reference is then cleared so a later call cannot resume it a second time; the list itself is
     * not emptied.
     */
    public final void completeAll() {
        List waiters = this.waiters;
        if (waiters != null) {
            for (SuspendableRunner runner : (List<SuspendableRunner>)waiters) {
                runner.started.set(true);
                CancellableContinuation cont = runner.continuation;
                if (cont != null) {
                    cont.resumeWith(Unit.INSTANCE);
                }
                runner.continuation = null;
            }
        }
    }
}
