/*
 * Stores the current icon id, null included, into the previousIconId state each time run is
 * called.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Запоминает текущий идентификатор иконки как предыдущий.
 */
class SetIconIdSuspend(
    private val currentIconId: Int?,
    private val previousIconId: MutableState<Int?>
) {
    suspend fun run(scope: CoroutineScope) {
        previousIconId.value = currentIconId
    }
}
