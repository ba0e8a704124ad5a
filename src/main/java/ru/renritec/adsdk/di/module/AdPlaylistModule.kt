/*
 * Wires the ad playlist storage and the advert response parser. One lazily created
 * AdPlaylistDBService backs three views: read-only, mutable and supervisor control. Every caller
 * therefore shares the same playlist state. The parser is built on first access from addons and
 * supported ad types held in the global config.
 */
package ru.renritec.adsdk.di.module

import ru.renritec.adsdk.backend.service.SupervisorControlService
import ru.renritec.adsdk.backend.service.adplaylist.parser.AdvertResponseParser
import ru.renritec.adsdk.backend.service.adplaylist.parser.AdvertResponseParserService
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.VideoAdvertParserImpl
import ru.renritec.adsdk.backend.service.adplaylist.storage.AdPlaylistDB
import ru.renritec.adsdk.backend.service.adplaylist.storage.AdPlaylistDBMutable
import ru.renritec.adsdk.backend.service.adplaylist.storage.AdPlaylistDBService
import ru.renritec.adsdk.di.AdSdkDi

internal class AdPlaylistModule(
    configModule: ConfigModule,
) {
    private val adPlaylistDBServiceImpl: AdPlaylistDBService by lazy {
        AdPlaylistDBService()
    }

    val advertResponseParserService: AdvertResponseParser by lazy {
        // Config is read through the AdSdkDi singleton, so that must be set up before this
        // property is first used.
        val configDB = AdSdkDi.configModule.configDB

        AdvertResponseParserService(
            videoAdvertParser = VideoAdvertParserImpl(
                adSdkAddons = configDB.adSdkAddons,
                globalSupportedAdTypes = configDB.supportedAdTypes,
            )
        )
    }

    /**
     * All three getters return the same lazy instance, and the first call to any of them creates
     * it.
     */
    val adPlaylistDB: AdPlaylistDB
        get() = adPlaylistDBServiceImpl

    val adPlaylistDBMutable: AdPlaylistDBMutable
        get() = adPlaylistDBServiceImpl

    val adPlaylistDBService: SupervisorControlService
        get() = adPlaylistDBServiceImpl
}
