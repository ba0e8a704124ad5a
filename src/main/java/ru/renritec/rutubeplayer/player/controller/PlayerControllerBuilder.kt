// Builds the app's player controller (RenritecPlayerPlaylistController), written from its callers: RootPresenter's extra player and DaggerAppComponent.
package ru.renritec.rutubeplayer.player.controller

import android.content.Context
import ru.renritec.rutubeapi.manager.prefs.SharedPrefs
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.RenritecEndpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.utils.Source

/**
 * Only the application context is kept. Without an executor, build() makes one with the user agent,
 * as RenritecPlayerControllerBuilder does. Ads play in the primary player only; the extra (inline)
 * player shows no adult notices.
 */
class PlayerControllerBuilder(context: Context) {
    private val context: Context = context.applicationContext
    private var networkExecutor: RtNetworkExecutor? = null
    private var userAgent: String? = null
    private var adultSource: Source<Boolean>? = null
    private var isExtraPlayer = false
    private var isPrimaryPlayer = true

    fun setNetworkExecutor(networkExecutor: RtNetworkExecutor) = apply { this.networkExecutor = networkExecutor }

    fun setUserAgent(userAgent: String) = apply { this.userAgent = userAgent }

    fun setAdultSource(adultSource: Source<Boolean>) = apply { this.adultSource = adultSource }

    fun setExtraPlayer(extraPlayer: Boolean) = apply { isExtraPlayer = extraPlayer }

    fun setPrimaryPlayer(primaryPlayer: Boolean) = apply { isPrimaryPlayer = primaryPlayer }

    fun build(): RenritecPlayerPlaylistController {
        val prefs = SharedPrefs.getInstance(context)
        val executor = networkExecutor ?: RtNetworkExecutor(
            context, RenritecEndpoint("media.example", "api/", SCHEME.HTTPS), customUserAgent = userAgent
        )
        return RenritecPlayerPlaylistController(
            context, executor, adultSource, isExtraPlayer, isPrimaryPlayer, prefs.installUUID, prefs.sessionUUID
        )
    }
}
