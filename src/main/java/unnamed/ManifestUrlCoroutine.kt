/*
 * Asks the manifest URL provider for the current media item's URL, passing its play options, the
 * player's current manifest and the player info. The URL is paired with the video id, saved on the
 * owner and returned.
 */
package unnamed

import ru.renritec.player.core.PlaybackProvider.PlayerInfo
import ru.renritec.player.playoptionsprovider.PlayOptions

suspend fun manifestUrlCoroutine(owner: PlaybackComponent): String? {
    val videoId = (owner.getPlayerState() as PlayerStateImpl).player.currentMediaItem?.run { PlayOptionsUtils.getVideoId(this) }
    val manifestUrlProvider = owner.manifestUrlProvider
    val playOptions: PlayOptions? = (owner.getPlayerState() as PlayerStateImpl).player.currentMediaItem?.run { PlayOptionsUtils.getPlayOptions(this) }
    val responseManifest = (owner.getPlayerState() as PlayerStateImpl).player.currentManifest
    val playerInfo = (owner.getPlayerState() as PlayerStateImpl).playerInfo.urlSource.value as PlayerInfo?

    val manifestUrl = manifestUrlProvider.fetchManifestUrl(playOptions, responseManifest, playerInfo)
    // A null URL clears manifestUrlInfo, and a missing video id is stored as an empty string.
    owner.manifestUrlInfo = manifestUrl?.let {
        val extractedVideoId = videoId.orEmpty()
        EventParam(extractedVideoId, it)
    }
    return manifestUrl
}
