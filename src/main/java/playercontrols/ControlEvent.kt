// Written from its caller SeekControls: the events the player's controls send to the screen that hosts them.
package playercontrols

sealed interface ControlEvent {
    /** The fullscreen button was tapped. */
    data object FullScreenClicked : ControlEvent
}
