/*
 * Copies the player info array into a new list and emits it to the collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.player.core.PlaybackProvider.PlayerInfo

internal class PlayerInfoUpdater {

    suspend fun update(collector: FlowCollector<List<PlayerInfo>>, newValue: Array<PlayerInfo>) {
        val newState = mutableListOf<PlayerInfo>().apply { addAll(newValue) }
        collector.emit(newState)
    }

}
