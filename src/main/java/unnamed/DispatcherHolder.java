/*
 * Holds one final ScreenState3 reference, set once by the constructor.
 */
package unnamed;

public final class DispatcherHolder {
    public final ScreenState3 dispatcher;

    public DispatcherHolder(ScreenState3 dispatcher) {
        this.dispatcher = dispatcher;
    }
}
