// Observer of a link's state, written from its caller LinkStateSubscription.observe (fetchStateUseCase, onLinkStateChanged).
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LinkStateObserver(val fetchStateUseCase: () -> Flow<Any?>) {

    private val _linkState = MutableStateFlow<Any?>(null)
    val linkState: StateFlow<Any?> = _linkState

    fun onLinkStateChanged(state: Any?) {
        _linkState.value = state
    }
}
