/*
 * Reads the service's player holder twice. The current player info is broadcast only when it is
 * non-null. The player list is always turned into indexed entries and passed to the service.
 */
package unnamed

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import ru.renritec.player.core.PlaybackProvider.PlayerInfo

/**
 * Отправляет текущую информацию о плеере командой COMMAND_CURRENT_PLAYER_CHANGED
 * и передаёт сервису список элементов, построенный по всем плеерам.
 */
class PlayerInfoSyncContinuation(
    private val owner: PlayerInfoSync,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When this value is null, only the broadcast is skipped and the media item update below
        // still runs.
        val currentPlayerInfo =
            (owner.service.player2 as PlayerHolder).currentPlayerInfo.state.value as PlayerInfo?

        if (currentPlayerInfo != null) {
            val bundle = Bundle(1)
            val playerInfoBundle = Bundle(1)
            playerInfoBundle.putParcelable("CURRENT_PLAYER_INFO_KEY", currentPlayerInfo)
            // The inner bundle goes under the same key as the parcelable inside it, so a receiver
            // unwraps two levels to reach the player info.
            bundle.putBundle("CURRENT_PLAYER_INFO_KEY", playerInfoBundle)
            owner.service.broadcastCustomEvent(bundle, "COMMAND_CURRENT_PLAYER_CHANGED")
        }

        ((owner.service.player2 as PlayerHolder).players.state as Iterable<*>)
            .mapIndexed { index, player -> owner.createEntry(index, player as PlayerDescriptor) }
            .let { updateMediaItems(owner.service, ArrayList(it)) }
    }
}
