/*
 * Turns the player settings repository's state into a list of settings-sheet items, together with
 * a private choice of which screen is open: the main menu, or the quality, speed or subtitle list.
 * The private screen choice is held in innerState, and viewState is rebuilt whenever it or the
 * repository state changes. Item click handlers either write a choice back to the repository and
 * return to the menu, or switch innerState to another list. Analytics calls are made from the
 * handlers through the tracker, which is released when the view model is cleared.
 */
package ru.renritec.player.main.ui.settings.domain

import strings.StringProvider
import strings.SubtitleLabels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import di.KoinHolder
import quality.QualityFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder as PlayerEventsHolder
import settings.PlaybackSpeedItem
import settings.PlayerSettings
import settings.PlayerSettings.State.ErrorState
import settings.PlayerSettings.State.IdleState
import settings.PlayerSettings.State.LoadingState
import settings.PlayerSettings.State.ReadyState
import ru.renritec.core.ResourcesProvider
import ru.renritec.common.navigation.routers.PlayerSettingsScreenRouter as Router
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import ru.renritec.player.main.R
import ru.renritec.player.main.analytics.playersettings.PlayerSettingsAnalyticsTracker
import ru.renritec.player.plugin.renritec.trackselector.domain.model.SubtitleTrack
import ru.renritec.player.plugin.renritec.trackselector.domain.model.TrackSelectorUtils
import ru.renritec.player.plugin.renritec.trackselector.domain.model.VideoQuality

/**
 * The constructor takes a router, two string sources, the settings repository and an analytics
 * tracker; ViewModelFactory below builds the tracker from the same repository.
 */
internal class PlayerSettingsViewModel(
    private val router: Router,
    private val resourcesProvider: ResourcesProvider,
    private val settingsRepository: PlayerSettings,
    private val playerSettingsAnalyticsTracker: PlayerSettingsAnalyticsTracker,
    private val multiplatformResourcesProvider: StringProvider,
) : ViewModel(), KoinComponent {
    /**
     * Names the four screens the sheet can show; only the Menu screen lists several kinds of
     * items, the others list ChoiceItem rows, with an optional leading header on the subtitle
     * list.
     */
    private enum class InnerState { Menu, Quality, Speed, Subtitles }

    /**
     * Starts on Menu, so a new view model always opens on the main list; every handler that
     * finishes a selection sets it back to Menu.
     */
    private val innerState = MutableStateFlow(InnerState.Menu)

    /**
     * The second lambda parameter is the current InnerState despite its name, so any change of
     * repository state or screen produces a fresh SettingsState. Eager sharing starts collection
     * as soon as the view model exists, and the empty SettingsState() is exposed only until the
     * first combined value arrives.
     */
    val viewState: StateFlow<SettingsState> = combine(settingsRepository.state, innerState) { uiState, isQualityOpen ->
        when (uiState) {
            // Idle and loading both show a single LoadingItem, whatever screen innerState points
            // at.
            IdleState, LoadingState -> SettingsState(items = listOf(PlayerSettingsItem.LoadingItem))
            // An error shows the placeholder text item built below rather than a loading
            // indicator.
            ErrorState -> buildLoadingState()
            is ReadyState -> buildContentState(uiState, isQualityOpen)
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = SettingsState(),
    )

    /**
     * Produces a one-item list holding the placeholder settings string; it is used for ErrorState.
     */
    private fun buildLoadingState(): SettingsState = SettingsState(
        items = listOf(
            PlayerSettingsItem.TextItem(
                text = resourcesProvider.getString(R.string.shared_settings_placeholder),
            ),
        ),
    )

    /**
     * Builds both the item list and the title from the same InnerState, so the title always
     * matches the list shown.
     */
    private fun buildContentState(
        uiState: ReadyState,
        state: InnerState,
    ): SettingsState {
        val items = when (state) {
            InnerState.Menu -> buildList {
                // When content is locked, the quality row shows the locked-state text and its
                // click does nothing, so the quality list cannot be opened.
                if (uiState.isLocked) {
                    add(
                        PlayerSettingsItem.QualityItem(
                            title = resourcesProvider.getString(R.string.shared_settings_quality_title),
                            value = resourcesProvider.getString(R.string.shared_settings_locked_state),
                            isSameColor = uiState.isLocked,
                        ) {},
                    )
                } else {
                    // With no selected quality the row value is an empty string.
                    val qualitySelected = uiState.selectedQuality
                    add(
                        PlayerSettingsItem.QualityItem(
                            title = resourcesProvider.getString(R.string.shared_settings_quality_title),
                            value = qualitySelected?.let {
                                // The frame rate is reduced to two cases: 60 when is60Fps is set,
                                // otherwise 30, and HDR is always passed as false. For example, a
                                // 1080-pixel, 60 fps track is formatted with height 1080 and fps
                                // 60.
                                QualityFormatter.format(
                                    strings = multiplatformResourcesProvider,
                                    height = it.heightPixel,
                                    fps = if (it.is60Fps) 60 else 30,
                                    isHdr = false,
                                )
                            } ?: "",
                            isSameColor = uiState.isLocked,
                        ) { openQualitySettings() },
                    )
                }
                // The speed row is left out entirely when the repository offers no speeds; its
                // value is the title of the first selected speed, or empty if none is selected.
                if (uiState.speeds.isNotEmpty()) {
                    add(
                        PlayerSettingsItem.SpeedItem(
                            title = resourcesProvider.getString(R.string.shared_settings_speed_title),
                            value = uiState.speeds.firstOrNull { it.isSelected }?.title ?: "",
                        ) { openSpeedSettings() },
                    )
                }
                // While locked, the subtitle row shows the default text, is drawn with isSameColor
                // set and ignores clicks.
                if (uiState.isLocked) {
                    add(
                        PlayerSettingsItem.SubtitleItem(
                            title = resourcesProvider.getString(R.string.shared_settings_subtitles_title),
                            value = resourcesProvider.getString(R.string.shared_settings_subtitles_default),
                            isSameColor = true,
                            onClick = {},
                        ),
                    )
                } else {
                    // Only the first selected track is used. An auto track is labelled by how many
                    // tracks exist: with two or more tracks it gets the multiple-tracks label,
                    // with one it gets the single-track label. Any other track shows its own
                    // label, and a null label becomes empty.
                    val item = uiState.subtitleTracks.firstOrNull { it.isSelected }?.let { selectedTrack ->
                        val subtitleText = if (TrackSelectorUtils.isAutoTrack(selectedTrack)) {
                            if (uiState.subtitleTracks.size > 1) {
                                resourcesProvider.getString(SubtitleLabels.multipleTracksLabel().resId)
                            } else {
                                resourcesProvider.getString(SubtitleLabels.singleTrackLabel().resId)
                            }
                        } else {
                            selectedTrack.label
                        }
                        PlayerSettingsItem.SubtitleItem(
                            title = resourcesProvider.getString(R.string.shared_settings_subtitles_title),
                            value = subtitleText.orEmpty(),
                            isSameColor = uiState.isLocked,
                        ) { onSubtitlesSelected(uiState) }
                    }
                        ?: PlayerSettingsItem.SubtitleItem(
                            title = resourcesProvider.getString(R.string.shared_settings_subtitles_title),
                            value = resourcesProvider.getString(R.string.shared_settings_subtitles_default),
                            isSameColor = true,
                            onClick = {},
                        )
                    // The row is added in both branches, so an unlocked menu always has exactly
                    // one subtitle entry.
                    add(item)
                }
                // The autoplay switch is shown only when the content supports autoplay, and
                // toggling it goes straight to the repository without changing innerState.
                if (uiState.hasAutoplay) {
                    add(
                        PlayerSettingsItem.SwitchItem(
                            title = resourcesProvider.getString(R.string.shared_settings_autoplay),
                            checked = uiState.autoplay,
                            onCheckedChange = settingsRepository::setAutoplay,
                        ),
                    )
                }
                // The report row is hidden while locked.
                if (!uiState.isLocked) {
                    add(
                        PlayerSettingsItem.ReportItem(
                            title = resourcesProvider.getString(R.string.shared_settings_report_problem),
                            onClick = ::onReportProblemClicked,
                        ),
                    )
                }
            }

            // Each quality row uses the same formatting as the menu row and is marked selected by
            // equality with selectedQuality, so at most the matching rows are checked.
            InnerState.Quality -> uiState.qualities.map { quality ->
                PlayerSettingsItem.ChoiceItem(
                    title = QualityFormatter.format(
                        strings = multiplatformResourcesProvider,
                        height = quality.heightPixel,
                        fps = if (quality.is60Fps) 60 else 30,
                        isHdr = false,
                    ),
                    isSelected = quality == uiState.selectedQuality,
                ) { onTrackChosen(quality) }
            }

            // Speed rows reuse each item's own title and selection flag; a click goes to
            // onQualitySelected, which stores the speed.
            InnerState.Speed -> uiState.speeds.map { speed ->
                PlayerSettingsItem.ChoiceItem(
                    title = speed.title,
                    isSelected = speed.isSelected,
                    onClick = { onQualitySelected(speed) },
                )
            }

            InnerState.Subtitles -> {
                val tracks = uiState.subtitleTracks
                // This is true when no track is non-auto, which includes an empty list. It then
                // picks the single-track label for auto tracks.
                val isSingleAutoTrack = !tracks.any { !TrackSelectorUtils.isAutoTrack(it) }
                // A header is added only if at least one real track exists and some track is
                // marked default. For example, [auto, English(default)] gives isSingleAutoTrack
                // false and hasDefaultSubtitle true, so the list shows a header, then the auto row
                // with the multiple-tracks label, then the English row.
                val hasDefaultSubtitle = !isSingleAutoTrack && tracks.any { it.isDefault }
                val trackItems = tracks.map { track ->
                    val subtitleText = if (TrackSelectorUtils.isAutoTrack(track)) {
                        val languageText = if (!isSingleAutoTrack) {
                            resourcesProvider.getString(SubtitleLabels.multipleTracksLabel().resId)
                        } else {
                            resourcesProvider.getString(SubtitleLabels.singleTrackLabel().resId)
                        }
                        languageText
                    } else {
                        track.label
                    }
                    PlayerSettingsItem.ChoiceItem(
                        title = subtitleText ?: "",
                        isSelected = track.isSelected,
                    ) {
                        // The shown text is passed along so analytics records the same label the
                        // user tapped.
                        onTrackSelected(tracks, subtitleText ?: "", track)
                    }
                }
                // The header is a plain text item placed before the track rows.
                if (hasDefaultSubtitle) {
                    listOf<PlayerSettingsItem>(
                        PlayerSettingsItem.TextItem(text = resourcesProvider.getString(R.string.menu_item_subtitles)),
                    ) + trackItems
                } else {
                    trackItems
                }
            }
        }
        // Each screen's title reuses the same string as its menu row title, with the Menu screen
        // using the general settings title.
        val title = when (state) {
            InnerState.Menu -> resourcesProvider.getString(R.string.shared_settings_title)

            InnerState.Quality -> resourcesProvider.getString(R.string.shared_settings_quality_title)

            InnerState.Speed -> resourcesProvider.getString(R.string.shared_settings_speed_title)

            InnerState.Subtitles -> resourcesProvider.getString(R.string.shared_settings_subtitles_title)
        }
        // showBack reads the current innerState value and is true on any list other than Menu;
        // onBack always returns to Menu.
        return SettingsState(
            title = title,
            items = items,
            showBack = (innerState.value != InnerState.Menu),
            onBack = ::openMenu,
        )
    }

    /**
     * Sets the screen back to Menu, which makes viewState rebuild the main list.
     */
    private fun openMenu() {
        innerState.value = InnerState.Menu
    }

    /**
     * Пользователь нажал на пункт "Пожаловаться"
     */
    private fun onReportProblemClicked() {
        // The complaint is tracked before navigating. The settings screen is closed with back()
        // first, then the report screen opens with the video id, or an empty string when there is
        // none.
        playerSettingsAnalyticsTracker.trackComplaintClicked()
        with(router) {
            back()
            toReportVideoScreen(settingsRepository.videoId.orEmpty())
        }
    }

    /**
     * Пользователь нажал на пункт "Субтитры" - не разделяем на режимы автоматически или с каким-либо языком.
     */
    private fun onSubtitlesSelected(uiState: ReadyState) {
        // Opens the subtitle list only when there are two or more tracks; with one or zero tracks
        // it records an unavailable-subtitles event and stays on the menu.
        if (uiState.subtitleTracks.size > 1) {
            playerSettingsAnalyticsTracker.trackSubtitlesClicked()
            innerState.value = InnerState.Subtitles
        } else {
            playerSettingsAnalyticsTracker.trackUnavailableSubtitles()
        }
    }

    /**
     * Пользователь нажал на конкретный пункт меню субтитров.
     *
     * @param tracks список всех пунктов назначений меню.
     * @param trackLabel язык, из пункта настроек.
     * @param selectedTrack пункт в меню, на который нажал пользователь.
     */
    private fun onTrackSelected(
        tracks: List<SubtitleTrack>,
        trackLabel: String,
        selectedTrack: SubtitleTrack,
    ) {
        // Taps are ignored when the list has one track or none. Otherwise the track is stored, the
        // label is tracked, and the sheet goes back to the menu.
        if (tracks.size > 1) {
            settingsRepository.selectSubtitleTrack(selectedTrack)
            playerSettingsAnalyticsTracker.trackSubtitleLanguageSelected(trackLabel)
            innerState.value = InnerState.Menu
        }
    }

    /**
     * Пользователь выбрал качество.
     *
     * @param quality потоки видео, из которых необходимо сделать выбор, на который тапнул пользователь.
     */
    private fun onTrackChosen(quality: VideoQuality) {
        // Stores the quality in the repository and returns to the menu; the new selection reaches
        // the menu row through settingsRepository.state.
        settingsRepository.selectQuality(quality)
        innerState.value = InnerState.Menu
    }

    /**
     * Переключить настройки на настройки качества.
     */
    private fun openQualitySettings() {
        // Only reachable from the unlocked quality row, because the locked row's click is empty.
        innerState.value = InnerState.Quality
    }

    /**
     * Переключить настройки на настройки скорости.
     */
    private fun openSpeedSettings() {
        // Switches to the speed list, which the menu offers only when speeds exist.
        innerState.value = InnerState.Speed
    }

    /**
     * Пользователь выбрал скорость.
     *
     * @param speed скорость воспроизведения, на который тапнул пользователь.
     */
    private fun onQualitySelected(speed: PlaybackSpeedItem) {
        // Despite its name, this stores a playback speed, then returns to the menu.
        settingsRepository.selectSpeed(speed)
        innerState.value = InnerState.Menu
    }

    /**
     * Releases the tracker after the base cleanup, when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        playerSettingsAnalyticsTracker.release()
    }

    /**
     * KoinComponent lookups in this class resolve through the shared instance from KoinHolder
     * rather than a global Koin context.
     */
    override fun getKoin(): Koin {
        return KoinHolder.instance.get()
    }

    /**
     * Holds the player dependencies needed to build the view model and creates its analytics
     * tracker per instance.
     */
    class ViewModelFactory(
        private val settingsRepository: PlayerSettings,
        private val router: Router,
        private val resourcesProvider: ResourcesProvider,
        private val analyticsManager: AnalyticsManager,
        private val playerEventsHolder: PlayerEventsHolder,
        private val multiplatformResourcesProvider: StringProvider,
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * The requested modelClass is not checked; the result is always a PlayerSettingsViewModel
         * cast to T.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The tracker receives the same settings repository as the view model, so both see the
            // same player state.
            return PlayerSettingsViewModel(
                router = router,
                resourcesProvider = resourcesProvider,
                settingsRepository = settingsRepository,
                playerSettingsAnalyticsTracker = PlayerSettingsAnalyticsTracker(
                    analyticsManager = analyticsManager,
                    eventsHolder = playerEventsHolder,
                    playerSettingsRepository = settingsRepository,
                ),
                multiplatformResourcesProvider = multiplatformResourcesProvider,
            ) as T
        }
    }
}
