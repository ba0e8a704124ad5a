/*
 * Entry object of the ad SDK. Each API getter returns a module built lazily on first access. init
 * binds the application, then launches the core with the settings gathered by the caller's params
 * block.
 */
package ru.renritec.adsdk

import android.content.Context
import androidx.media3.common.MediaItem
import ru.renritec.adsdk.api.addon.AdSdkAddon
import ru.renritec.adsdk.api.control.AdSdkControlApi
import ru.renritec.adsdk.api.dataproviders.AdSdkDataProvidersApi
import ru.renritec.adsdk.api.init.AdSdkInitParams
import ru.renritec.adsdk.api.player.AdSdkPlayerApi
import ru.renritec.adsdk.api.ui.AdSdkUiApi
import ru.renritec.adsdk.backend.core.Core
import ru.renritec.adsdk.backend.core.model.InitConfig
import ru.renritec.adsdk.common.clazz.lightweight.state.ENABLED
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.di.internal.ApplicationHolder
import ru.renritec.adsdk.shared.ui.AdSdkPrivateUiApi

/**
 * The ad SDK's entry object: each of its APIs is the SDK's module of that name, made on first use.
 */
object AdSdk {

    /**
     * One AdSdkUiModule instance backs both ui and privateUi, so the two views are the same
     * object.
     */
    private val uiModule: AdSdkUiModule by lazy { AdSdkUiModule() }

    val ui: AdSdkUiApi get() = uiModule

    val privateUi: AdSdkPrivateUiApi get() = uiModule

    /**
     * The player module stays internal, and player hands out the same instance under its public
     * API type.
     */
    internal val privatePlayer: AdSdkPlayerModule by lazy { AdSdkPlayerModule() }

    internal val player: AdSdkPlayerApi get() = privatePlayer

    val control: AdSdkControlApi by lazy { AdSdkControlModule() }

    val dataProviders: AdSdkDataProvidersApi by lazy { AdSdkDataProvidersModule() }

    internal val adPlaylists: AdSdkAdPlaylistsModule by lazy { AdSdkAdPlaylistsModule() }

    /** Whether the online config has the SDK on. */
    fun isEnabled(): Boolean = AdSdkDi.configModule.configDB.adSdkState.value == String.ENABLED

    /**
     * Starts the SDK: binds the application and launches the core with the init-time registrations.
     */
    fun init(context: Context, params: AdSdkInitParams.() -> Unit = {}) {
        ApplicationHolder.bindApplication(context)
        // The caller's block runs on a fresh Params before Core().launch receives it.
        Core().launch(Params().apply(params))
    }

    /**
     * Serves both as the builder the caller configures and as the InitConfig the core reads. By
     * default, video ids are each MediaItem's mediaId.
     */
    private class Params : AdSdkInitParams, InitConfig {
        override val addons = mutableSetOf<AdSdkAddon>()
        override val saveAdStateWhenLeaveVideo = true
        private var getter: (MediaItem) -> String = { it.mediaId }
        override val videoIdGetter: (MediaItem) -> String get() = getter

        /**
         * Addons go into a set, so adding the same instance twice keeps one entry.
         */
        override fun <T : AdSdkAddon> addAddon(addon: T) {
            addons += addon
        }

        override fun setVideoIdGetter(videoIdGetter: (MediaItem) -> String) {
            // A later call replaces the earlier getter, and videoIdGetter always returns the
            // latest one.
            getter = videoIdGetter
        }
    }
}
