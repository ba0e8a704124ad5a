/*
 * Holds a video ID, an optional pepper and an optional failed PlayInfo for an invoke taking a
 * PlayInfoScope.
 */
package unnamed

import ru.renritec.player.playinfoprovider.PlayInfo

class PlayInfoFetch(
    private val videoId: String,
    private val pepper: String?,
    private val playInfoFailed: PlayInfo.Failed?
) {

    suspend operator fun invoke(mutableStateFlow: PlayInfoScope) {
    }
}
