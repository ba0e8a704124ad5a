package ru.renritec.player.plugin.renritec.manifest.url.provider

import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.renritec.player.mediasession.PlaybackService
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.merging.MergingPlayer
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getPlayOptions
import ru.renritec.player.plugin.renritec.manifest.url.provider.domain.GetManifestUrlUseCase
import unnamed.CrashLogger

/**
 * Service side of the manifest url plugin (written from its client side and its builder): on each new
 * media item it gets the item's manifest address and sends it to the client plugin
 * (COMMAND_NEW_MANIFEST_URL, "MANIFEST_URL"; no address clears it).
 */
class RenritecManifestUrlProviderPluginForService(
    private val getManifestUrlUseCase: GetManifestUrlUseCase,
) : MediaSessionPlayerServicePlugin(), Player.Listener {

    private var loadJob: Job? = null

    override fun onInit(playbackService: PlaybackService, player: MergingPlayer) {
        super.onInit(playbackService, player)
        player.addListener(this)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        loadJob?.cancel()
        val options = mediaItem?.getPlayOptions() as? PlayOptions.Video
        loadJob = serviceScope.launch {
            val url = try {
                options?.let { getManifestUrlUseCase.getManifestUrl(it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                CrashLogger.log(GetManifestUrlUseCase.GetManifestUrlException(e))
                null
            }
            sendPluginEvent("COMMAND_NEW_MANIFEST_URL", bundleOf("MANIFEST_URL" to url))
        }
    }

    override fun release() {
        loadJob?.cancel()
        player.removeListener(this)
    }
}
