/*
 * Passes session-start failure codes to collectors of a shared flow, emitting each one from the
 * delegate's owner scope.
 */
package ru.renritec.player.cast.connection.delegates

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class CastConnectorDelegate : BaseCastDelegate() {
    private val _startSessionFailedEvent = MutableSharedFlow<Int>()

    private fun sendSessionStartedError(error: Int) {
        ownerScope.launch {
            _startSessionFailedEvent.emit(error)
        }
    }
}
