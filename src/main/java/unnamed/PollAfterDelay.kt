package unnamed

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * После задержки выбрать эту опцию и загрузить её данные
 * @param id id активной опции.
 */
suspend fun ContentViewModel.PollAfterDelay(id: String) {
    // Waits half a second; cancellation during the wait leaves the selection unchanged.
    delay(500L.milliseconds)
    selectedKey.update { id }
    setRefreshing(true)
    fetchDetails(id)
    setRefreshing(false)
}
