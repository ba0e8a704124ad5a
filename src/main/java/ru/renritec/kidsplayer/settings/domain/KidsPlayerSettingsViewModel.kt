/*
 * Builds the row list for the kids player settings sheet by combining the repository's settings
 * state with a local page selector. Loading and error collapse to a single row, and once settings
 * arrive the selected page decides whether rows form the main menu, the quality picker or the full
 * description. Row callbacks close over the view model: some switch the page, others write through
 * the repository or ask the router to open the report, and each change flows back through the
 * combine as a new list.
 */
package ru.renritec.kidsplayer.settings.domain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import ru.renritec.core.ResourcesProvider
import ru.renritec.kidsplayer.settings.R
import ru.renritec.kidsplayer.settings.data.PlayerSettingsRepository
import ru.renritec.kidsplayer.settings.data.PlayerSettingsScreenRouter
import ru.renritec.kidsplayer.settings.data.PlayerSettingsScreenVideoQuality
import ru.renritec.core.utils.getRoundedQuality

class KidsPlayerSettingsViewModel(
    settingsRepository: PlayerSettingsRepository,
    private val router: PlayerSettingsScreenRouter,
    private val resourcesProvider: ResourcesProvider,
) : ViewModel() {
    enum class InnerState {
        Menu,
        Quality,
        Description,
    }

    /**
     * Row callbacks write here, and every write reruns the combine, so switching pages needs no
     * repository emission.
     */
    internal val innerState = MutableStateFlow(InnerState.Menu)
    /**
     * Started eagerly in viewModelScope, so the list is computed even with no collector; until the
     * first combined value arrives it holds an empty list.
     */
    val viewState: StateFlow<ViewState> = combine(settingsRepository.state, innerState) { state, currentInnerState ->
        when (state) {
            // Empty and Loading both render as one loading row, whatever page is selected.
            PlayerSettingsRepository.State.Empty, PlayerSettingsRepository.State.Loading -> {
                ViewState(cellsList = listOf(Cell.LoadingCell))
            }
            PlayerSettingsRepository.State.Error -> {
                ViewState(cellsList = listOf(Cell.ErrorCell(resourcesProvider.getString(R.string.kids_player_settings_error_message_default))))
            }
            is PlayerSettingsRepository.State.Settings -> {
                val cellsList: List<Cell> = when (currentInnerState) {
                    InnerState.Menu -> {
                        val viewItems = mutableListOf<Cell>()

                        val name = Cell.DescriptionCell(
                            title = resourcesProvider.getString(R.string.kids_player_settings_description_title),
                            onClick = {
                                innerState.value = InnerState.Description
                            }
                        )
                        viewItems += name

                        // Takes the first quality flagged current; if none is, the menu row shows
                        // an empty summary.
                        val currentSelectedQuality = state.qualities.firstOrNull { it.isCurrent }
                        val currentTitle = currentSelectedQuality?.getTitle() ?: ""
                        val menuItem = Cell.MenuCell(
                            title = resourcesProvider.getString(R.string.kids_player_settings_quality_title),
                            currentCellName = currentTitle,
                            onClick = {
                                innerState.value = InnerState.Quality
                            }
                        )
                        viewItems += menuItem

                        // The autoplay switch is added only when the repository marks it visible,
                        // so the menu has three or four rows.
                        if (state.isAutoplayVisible) {
                            val playNext = Cell.SwitchCell(
                                title = resourcesProvider.getString(R.string.kids_player_settings_autoplay_title),
                                checked = state.autoplay,
                                onCheck = { newValue ->
                                    settingsRepository.setAutoplay(newValue)
                                }
                            )
                            viewItems += playNext
                        }

                        val report = Cell.ReportCell(
                            title = resourcesProvider.getString(R.string.kids_player_settings_complain_title),
                            onClick = {
                                router.openReport()
                            }
                        )
                        viewItems += report
                        viewItems
                    }
                    InnerState.Quality -> {
                        // Each choice writes the picked quality and returns to Menu, where the
                        // summary shows whichever quality the repository state marks current.
                        val qualitiesList = state.qualities.map { quality ->
                            Cell.ChoiceCell(
                                title = quality.getTitle(),
                                isCurrent = quality.isCurrent,
                                onClick = {
                                    settingsRepository.setQuality(quality)
                                    innerState.value = InnerState.Menu
                                }
                            )
                        }

                        // The sort is stable and true ranks above false, so choices A, B with the
                        // header appended last become header, A, B.
                        val header = Cell.HeaderCell(
                            title = resourcesProvider.getString(R.string.kids_player_settings_quality_title)
                        )
                        // Заголовок ставится перед вариантами качества
                        (qualitiesList + header).sortedByDescending { it is Cell.HeaderCell }
                    }
                    // Shows a single row filled from the title, description and publication date
                    // in the settings state.
                    InnerState.Description -> {
                        mutableListOf(
                            Cell.FullDescriptionCell(
                                title = state.title,
                                text = state.description,
                                publicationDate = state.publicationDate
                            )
                        )
                    }
                }

                ViewState(cellsList)
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ViewState())

    /**
     * Auto quality gets a localized label; any other quality is labelled from its pixel height
     * through getRoundedQuality.
     */
    private fun PlayerSettingsScreenVideoQuality.getTitle(): String {
        return if (isAuto) {
            resourcesProvider.getString(R.string.kids_player_settings_quality_auto)
        } else {
            getRoundedQuality(heightPixel)
        }
    }
}
