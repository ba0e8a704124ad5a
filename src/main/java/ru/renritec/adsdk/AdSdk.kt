package ru.renritec.adsdk

import ru.renritec.adsdk.api.control.AdSdkControlApi
import ru.renritec.adsdk.api.dataproviders.AdSdkDataProvidersApi
import ru.renritec.adsdk.api.player.AdSdkPlayerApi
import ru.renritec.adsdk.api.ui.AdSdkUiApi
import ru.renritec.adsdk.shared.ui.AdSdkPrivateUiApi

/**
 * The ad SDK's entry object: each of its APIs is the SDK's module of that name, made on first use.
 */
object AdSdk {

    private val uiModule: AdSdkUiModule by lazy { AdSdkUiModule() }

    val ui: AdSdkUiApi get() = uiModule

    val privateUi: AdSdkPrivateUiApi get() = uiModule

    internal val privatePlayer: AdSdkPlayerModule by lazy { AdSdkPlayerModule() }

    internal val player: AdSdkPlayerApi get() = privatePlayer

    val control: AdSdkControlApi by lazy { AdSdkControlModule() }

    val dataProviders: AdSdkDataProvidersApi by lazy { AdSdkDataProvidersModule() }

    internal val adPlaylists: AdSdkAdPlaylistsModule by lazy { AdSdkAdPlaylistsModule() }
}
