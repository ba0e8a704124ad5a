/*
 * Resolves a manifest URL for playback as a suspend function of play options, player settings and
 * player info. An HLS manifest in the settings yields its multivariant playlist base URI. A cast
 * player playing a video fetches the URL from the url source on the IO dispatcher. Anything else
 * yields null. Any other throwable is logged as a manifest URL exception and turned into null.
 */
package ru.renritec.player.plugin.renritec.manifest.url.provider.domain

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.player.core.PlaybackProvider.PlayerInfo
import ru.renritec.player.playoptionsprovider.PlayOptions
import unnamed.CrashLogger
import androidx.media3.exoplayer.hls.HlsManifest
import unnamed.ManifestUrlSource

internal class ManifestUrlProvider(
    private val urlSource: ManifestUrlSource,
) : suspend (PlayOptions?, Any?, PlayerInfo?) -> String? {
    override suspend fun invoke(
        options: PlayOptions?,
        playerSettings: Any?,
        playerInfo: PlayerInfo?,
    ): String? {
        // Cancellation is rethrown rather than wrapped, so cancelling the caller's coroutine is
        // not swallowed into a failure result.
        val manifestUrl: Result<String?> = try {
            Result.success(
                if (playerSettings is HlsManifest) {
                    playerSettings.multivariantPlaylist.baseUri
                } else if (playerInfo?.tag == "CAST_PLAYER" && options is PlayOptions.Video) {
                    // Cast playback needs the manifest url to be loaded separately
                    withContext(Dispatchers.IO) {
                        urlSource.getManifestUrl(options)
                    }
                } else {
                    null
                },
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        val exception = manifestUrl.exceptionOrNull()
        if (exception != null) {
            CrashLogger.log(GetManifestUrlUseCase.GetManifestUrlException(exception))
            return null
        }
        // Null here also means no branch applied, for example a non-cast player whose settings are
        // not an HLS manifest.
        return manifestUrl.getOrNull()
    }
}
