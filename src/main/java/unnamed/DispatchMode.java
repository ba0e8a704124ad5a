/*
 * Chooses how a transition is created from a byte mode fixed at construction. The three constants
 * cover modes 0, 1 and 2.
 */
package unnamed;

public final class DispatchMode extends ComposeUtils {
    public static final DispatchMode FORWARD = new DispatchMode((byte) 0);
    public static final DispatchMode UNSUPPORTED = new DispatchMode((byte) 1);
    public static final DispatchMode ALTERNATE = new DispatchMode((byte) 2);


    public final byte mode;

    @Override
    public final TransitionResult createTransition(TransitionContext transition, TransitionSource source) {
        switch (mode) {
            case 0:
                // Mode 0 asks the context's strategy for the forward result, and mode 1 refuses
                // with an exception.
                return transition.strategy.forward(source);
            case 1:
                throw new UnsupportedOperationException("Should not be called");
        }
        // Every mode other than 0 and 1, including 2, falls through to the alternate result.
        return transition.strategy.alternate(source);
    }


    public DispatchMode(byte mode) {
        this.mode = mode;
    }
}
