package ru.renritec.player.plugin.renritec.manifest.url.provider.domain

import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.manifest.url.provider.data.RenritecManifestRepository
import unnamed.ManifestUrlSource

/**
 * Gives the manifest address of a video (written from its callers): the HLS address of the video's
 * balancer, once the manifest there has loaded; null when the video has none or nothing loads there.
 * Load errors are thrown to the caller.
 */
class GetManifestUrlUseCase internal constructor(
    private val repository: RenritecManifestRepository,
) : ManifestUrlSource {

    override suspend fun getManifestUrl(options: PlayOptions.Video): String? {
        val url = options.videoBalancer.m3u8.takeIf { it.isNotEmpty() } ?: return null
        return url.takeIf { repository.getManifest(url) != null }
    }

    /** A failed manifest address load, as it is logged. */
    class GetManifestUrlException(cause: Throwable) : Exception(cause)
}
