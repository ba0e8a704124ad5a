/*
 * A callback that receives a state update together with track information.
 */
package unnamed;

public interface StateSink {
	void accept(StateUpdate stateUpdate, mke tracks);
}
