/*
 * Reports the player's current position in milliseconds as a string, reading the player on the
 * main dispatcher.
 */
package unnamed

import androidx.media3.common.Player
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class PlayerPosition : PositionProvider {
    val player: Player by ValueHolder(1)

    override suspend fun fetchPositionMs(): String =
        withContext(Dispatchers.Main) {
            player.currentPosition
        }.toString()
}
