/*
 * Forwards the current value of a component wrapper, as a ComponentEvent, to a one-argument
 * callback whenever the action runs, then returns Unit.
 */
package unnamed;
import kotlin.Unit;

public final class ActionRunnable4 implements NoArgAction {

    public final byte kind;

    public final OneArgFunction callback;

    public final ComponentWrapper wrapper;

    public ActionRunnable4(OneArgFunction oneArgFunction, ComponentWrapper componentWrapper, byte kind) {
        this.kind = kind;
        this.callback = oneArgFunction;
        this.wrapper = componentWrapper;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so kind does not change behaviour; the wrapper value is
        // read each time the action runs, not at construction.
        switch (this.kind) {
            case 0:
                this.callback.invoke((ComponentEvent) this.wrapper.value);
                return Unit.INSTANCE;
            default:
                this.callback.invoke((ComponentEvent) this.wrapper.value);
                return Unit.INSTANCE;
        }
    }
}
