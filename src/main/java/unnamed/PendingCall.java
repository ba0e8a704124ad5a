package unnamed;

public final class PendingCall {
    public final PendingOwner owner;
    public final Object key;
    public final cg5 start;
    public final cg5 end;
    public final Object state;
    public final k1e handler;
    public final cg5 finish;
    public Object pending;
    public int index;

    /**
     * What release does depends on pending's type. A PendingCallback gets the index and the owner
     * token, a Dismissible is dismissed, and anything else, null included, is ignored.
     */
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
            cg5 start, cg5 end,
            Object state, k1e handler,
            cg5 finish
    ) {

        this.owner = owner;
        this.key = key;
        this.start = start;
        this.end = end;
        this.state = state;
        this.handler = handler;
        this.finish = finish;

        // index stays -1 until assigned, so an early cancel passes -1 to release.
        this.index = -1;
    }
}
