/*
 * Wires the Media3 side from two lazy singletons, a player store and an ads driver, each exposed
 * under several interface types. The getters return the same instance, so writes through
 * playerDBMutable are what playerDB readers see, and the loader provider, gateway, datasource and
 * control service all share one driver.
 */
package ru.renritec.adsdk.di.module

import androidx.media3.exoplayer.source.ads.AdsLoader
import kotlinx.coroutines.Dispatchers
import ru.renritec.adsdk.backend.service.SupervisorControlService
import ru.renritec.adsdk.backend.service.media3.Media3AdsDriver
import ru.renritec.adsdk.backend.service.media3.datasource.Media3Datasource
import ru.renritec.adsdk.backend.service.media3.gateway.Media3Gateway
import ru.renritec.adsdk.backend.service.player.PlayerDB
import ru.renritec.adsdk.backend.service.player.PlayerDBImpl
import ru.renritec.adsdk.backend.service.player.PlayerDBMutable

internal class Media3Module {

    val playerDBImpl: PlayerDBImpl by lazy {
        PlayerDBImpl()
    }

    val playerDB: PlayerDB
        get() = playerDBImpl

    val playerDBMutable: PlayerDBMutable
        get() = playerDBImpl

    val media3Driver: Media3AdsDriver by lazy {
        // The driver is built with the IO dispatcher, on first access of any of its four getters.
        Media3AdsDriver(Dispatchers.IO)
    }

    val adsLoaderProvider: AdsLoader.Provider
        get() = media3Driver

    val media3Gateway: Media3Gateway
        get() = media3Driver

    val media3Datasource: Media3Datasource
        get() = media3Driver

    val media3DriverService: SupervisorControlService
        get() = media3Driver
}
