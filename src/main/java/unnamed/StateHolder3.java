/*
 * Holds a callback, a ready flag and a single SignalQueue that queue and queueAlias both point to.
 */
package unnamed;

public final class StateHolder3 {
    public final SignalQueue queueAlias;
    public final SignalQueue queue;
    public ReadyCallback callback;
    public boolean ready;

    public StateHolder3() {
        SignalQueue iQueue = new SignalQueue((byte) 21);
        this.queue = iQueue;
        this.queueAlias = this.queue;
    }
}
