package ru.renritec.player.plugin.renritec.manifest.url.provider.data.source

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Url

/**
 * Источник данных для получения манифеста HLS по указанному адресу.
 */
internal interface RenritecManifestDataSource {
    /**
     * No base path is used; the whole request address comes from url.
     */
    @GET
    suspend fun getManifest(
        @Url url: String
    ): String?


}
