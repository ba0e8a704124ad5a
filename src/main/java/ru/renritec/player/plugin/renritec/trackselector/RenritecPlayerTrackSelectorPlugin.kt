/*
 * Builds the two halves of the track-selector plugin for a media session. The client half reads
 * subtitle information from the shared player events holder and gets a video-quality info use case
 * that needs no storage. The service half receives five get/set use cases for the starting
 * subtitles and video quality, all wrapping one repository, so whatever a setter stores is what a
 * getter reads later. That repository is built lazily, so the client half never creates it.
 */
package ru.renritec.player.plugin.renritec.trackselector

import android.app.Application
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStore
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.trackselector.data.PlayerTrackSelectorRepositoryImpl
import ru.renritec.player.plugin.renritec.trackselector.domain.GetStartedSubtitlesUseCase
import ru.renritec.player.plugin.renritec.trackselector.domain.GetSubtitlesInfosUseCase
import ru.renritec.player.plugin.renritec.trackselector.domain.SetStartedSubtitlesUseCase
import ru.renritec.player.plugin.renritec.trackselector.domain.quality.GetLastRoundedVideoQualityUseCase
import ru.renritec.player.plugin.renritec.trackselector.domain.quality.GetStartedVideoQualityUseCase
import ru.renritec.player.plugin.renritec.trackselector.domain.quality.GetVideoQualitiesInfosUseCase
import ru.renritec.player.plugin.renritec.trackselector.domain.quality.SetStartedVideoQualityUseCase

class RenritecPlayerTrackSelectorPlugin(
    private val settingsProvider: SettingsProvider,
    private val playerEventsHolder: RenritecPlayerEventsHolder,
) : MediaSessionPlayerPlugin {

    /**
     * Built on first access, which happens in createServicePlugin; NONE mode has no locking, so
     * two threads touching it first at the same time could each build their own instance.
     */
    private val repository by lazy(LazyThreadSafetyMode.NONE) {
        // The data store is handed over as a factory lambda, so it is not created here; it is
        // built from the application context cast to Application.
        PlayerTrackSelectorRepositoryImpl(
            preferencesDataStoreProvider = { PreferencesDataStore.create(settingsProvider.context.applicationContext as Application) },
        )
    }

    /**
     * Does not touch the repository, so calling only this never triggers the lazy initialisation
     * above.
     */
    override fun createClientPlugin(): MediaSessionPlayerClientPlugin {
        return RenritecPlayerTrackSelectorPluginForClient(
            playerEventsHolder,
            GetSubtitlesInfosUseCase(playerEventsHolder),
            GetVideoQualitiesInfosUseCase(),
        )
    }

    override fun createServicePlugin(): MediaSessionPlayerServicePlugin {
        // All five use cases share the same repository instance, and every service plugin created
        // later reuses it too.
        val getStartedSubtitlesUseCase = GetStartedSubtitlesUseCase(repository)
        val setStartedSubtitlesUseCase = SetStartedSubtitlesUseCase(repository)
        val getStartedVideoQualityUseCase = GetStartedVideoQualityUseCase(repository)
        val getLastRoundedVideoQualityUseCase = GetLastRoundedVideoQualityUseCase(repository)
        val setStartedVideoQualityUseCase = SetStartedVideoQualityUseCase(repository)
        return RenritecPlayerTrackSelectorPluginForService(
            setStartedSubtitlesUseCase,
            getStartedSubtitlesUseCase,
            getStartedVideoQualityUseCase,
            getLastRoundedVideoQualityUseCase,
            setStartedVideoQualityUseCase,
        )
    }

    companion object
}
