/*
 * Passes collected link states to onLinkStateChanged only on change; a null first state is
 * skipped.
 */
package unnamed

private suspend fun LinkStateObserver.observe(){
    var lastState: Any? = null
    fetchStateUseCase.invoke().collect { state ->
        if (state != lastState) {
            lastState = state
            onLinkStateChanged(state)
        }
    }
}
