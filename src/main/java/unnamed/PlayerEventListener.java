/*
 * Listener for player events in which every method has an empty default, so implementers override
 * only what they need; noOpListener is a shared instance that ignores all calls.
 */
package unnamed;

public interface PlayerEventListener {
    
    PlayerEventListener noOpListener = new PlayerEventListener() {
    };

    default void onEvent(MediaPosition position) {

    }

    default void onStart() {

    }

    default void onStop() {

    }

    default void onReset() {

    }
}
