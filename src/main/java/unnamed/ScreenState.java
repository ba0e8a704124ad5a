/*
 * Destination holding a fresh state holder and a fixed default content lambda.
 */
package unnamed;

public final class ScreenState extends DestinationBase {
    public final StateHolder state;
    public final ContentLambda dispatcher = DefaultContentLambdas.a;

    public ScreenState(fz3 navigator) {
        super(navigator);
        StateHolder stateHolder = new StateHolder();
        this.state = stateHolder;
    }
}
