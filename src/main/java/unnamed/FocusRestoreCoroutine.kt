/*
 * Moves focus back to the player control that was saved in restoredFocus.
 */
package unnamed

class FocusRestoreCoroutine(
    private val restoredFocus: PlayerAction?,
    private val restartFocusRequester: FocusRequester,
    private val likeFocusRequester: FocusRequester,
    private val dislikeFocusRequester: FocusRequester,
    private val screenState: ScreenState,
    private val nextVideoFocusRequester: FocusRequester,
) {
    fun run() {
        when (restoredFocus) {
            PlayerAction.RESTART -> restartFocusRequester.requestFocus()
            PlayerAction.LIKE -> likeFocusRequester.requestFocus()
            PlayerAction.DISLIKE -> dislikeFocusRequester.requestFocus()
            // When nothing was saved or the saved control is next, focus goes to the next-video
            // control only if a next video exists, and to like otherwise.
            PlayerAction.NEXT, null ->
                if (screenState.nextVideo != null) nextVideoFocusRequester.requestFocus() else likeFocusRequester.requestFocus()
        }
    }
}
