/*
 * Base for components of a SessionController6 that must be initialized once before use. The
 * one-argument constructor adds one to the controller's componentCount. checkInitialized and
 * initialize throw through MultiAdapter.throwIllegalStateMessage when used out of order.
 */
package unnamed;

public abstract class InitializableComponent extends InitializableBase {
    public boolean initialized;

    public InitializableComponent(SessionController6 sessionController) {
        super(sessionController);
        ((SessionController6) this.kind).componentCount++;
    }

    public final void checkInitialized() {
        if (this.initialized) {
            return;
        }
        MultiAdapter.throwIllegalStateMessage("Not initialized");
    }

    // Does not register the component with the controller.
    public InitializableComponent(SessionController6 sessionController, int marker) {
        super(sessionController);
    }

    public boolean canInitialize() {
        return true;
    }

    /**
     * Once initialized is set, any further call throws "Can't initialize twice".
     */
    public final void initialize() {
        if (!this.initialized) {
            if (!canInitialize()) {
                ((SessionController6) this.kind).initializedCount.incrementAndGet();
                this.initialized = true;
                return;
            }
            return;
        }
        MultiAdapter.throwIllegalStateMessage("Can't initialize twice");
    }
}
