/*
 * A Runnable whose kind selects one of two steps over a shared LooperHandler and ConnectionHolder.
 * Kind 0 installs the model as the handler's callback, restarts the handler if it has already
 * started, and then posts a kind 1 action together with a RestartAction. Any other kind calls
 * notifyReady on the model, but only when the handler's source is a Handle.
 */
package unnamed;

public final class DeferredAction2 implements Runnable {
    public final byte kind;
    public final LooperHandler target;
    public final ConnectionHolder model;

    public DeferredAction2(final LooperHandler target, final ConnectionHolder model, final byte kind) {
        this.kind = kind;
        this.target = target;
        this.model = model;
    }

    @Override
    public final void run() {
        final byte kind = this.kind;
        final LooperHandler target = this.target;
        final ConnectionHolder model = this.model;
        switch (kind) {
            default: {
                if (target.source instanceof Handle) {
                    model.notifyReady();
                }
                return;
            }
            case 0: {
                // The callback is assigned before the restart and the post, so both of those steps
                // already see the new model.
                target.callback = model;
                if (target.started) {
                    target.restart(model);
                }
                target.post(new DeferredAction2(target, model, (byte) 1), new RestartAction(target, (byte) 2));
                return;
            }
        }
    }
}
