/*
 * Wraps a FlowCollector, rejecting null at construction through getClass().
 */
package unnamed;


import kotlinx.coroutines.flow.FlowCollector;
public final class StateHolder9 {
    public final FlowCollector state;

    public StateHolder9(FlowCollector player) {
        player.getClass();
        this.state = player;
    }
}
