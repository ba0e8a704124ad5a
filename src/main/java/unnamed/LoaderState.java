/*
 * Pairs a Dispatcher3 source with a mutable loaded flag, which starts false, and with a listener
 * registry of its own.
 */
package unnamed;

public final class LoaderState {
    public final Dispatcher3 source;
    public boolean isLoaded;
    public final ListenerRegistry listeners;


    public LoaderState(Dispatcher3 source) {
        this.source = source;
        this.listeners = new ListenerRegistry();
    }


}
