/*
 * Starts focus-node traversal on the requester only when the view state's current value is
 * visible.
 */
package unnamed

suspend inline fun requestFocusContinuation3(focusRequester: FocusRequestHandle, viewState: ValueState) {
    if ((viewState.getValue() as InteractiveState).isVisible) {
        FocusRequestHandle.traverseFocusNodes(focusRequester)
    }
}
