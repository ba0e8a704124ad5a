/*
 * Playback service that takes its dependencies from the app's Koin container, attaches itself to
 * the inherited service config while it is being constructed, and stops playback when the app's
 * task is removed.
 */
package ru.renritec.player.main.service

import android.content.Intent

import di.appKoin

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

import playerservice.BasePlaybackService
import playerservice.PlayerServiceConfig

import ru.renritec.player.main.PlayerController

class RenritecPlaybackService : BasePlaybackService(), KoinComponent {

    /**
     * Resolved on first read; in this class that read happens only in onTaskRemoved.
     */
    private val playerHolder: Lazy<PlayerController> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PlayerController>()
    }

    init {
        val configure: (PlayerServiceConfig) -> Unit = { config ->
            config.attach(this)
        }
        configure(serviceConfig)
    }

    /**
     * Makes every KoinComponent lookup in this service go to the app-wide container.
     */
    override fun getKoin(): Koin = appKoin()

    override fun onTaskRemoved(rootIntent: Intent?) {
        playerHolder.value.stopPlayback()
        super.onTaskRemoved(rootIntent)
    }
}
