package ru.renritec.player.plugin.renritec.manifest.url.provider.data

import ru.renritec.player.plugin.renritec.manifest.url.provider.data.source.RenritecManifestDataSource

/**
 * Loads HLS manifests through [dataSource] (written from its callers).
 */
internal class RenritecManifestRepository(
    private val dataSource: RenritecManifestDataSource,
) {
    /** The manifest text at [url]; null when the server gives none. */
    suspend fun getManifest(url: String): String? = dataSource.getManifest(url)
}
