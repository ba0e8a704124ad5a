/*
 * Sets the safe-mode flag in the shared QR view state atomically, keeping all other fields
 * unchanged.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.dranevik.screen.qr.tv.QrViewState
import kotlinx.coroutines.flow.update

internal class FlagStateUpdater(
    private val state: MutableStateFlow<QrViewState>
){
    suspend fun update(flag: Boolean) = state.update { it.copy(isSafeModeEnabled = flag) }
}
