/*
 * Builds the list of settings rows for a user who is not signed in and exposes it as a read-only
 * state flow. Each row carries its own callback. The autoplay switch writes through a property
 * setter that saves and logs the choice. The rewind and debug rows navigate through the profile
 * router, and the theme row opens a theme menu. When that menu calls back, the whole list is
 * rebuilt so the theme subtitle shows the current mode. The debug row is added only outside
 * production builds.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings.unaithorized

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.renritec.common.applicationconfig.BuildTypeProvider
import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.core.ResourcesProvider
import ru.renritec.main.navigation.routers.profile.ProfileRouter
import ru.renritec.player.ui.domain.usecase.checkautoplay.AutoplayManager
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.analytics.profile.profile.ProfileEventLogger
import ru.renritec.rutubecore.ui.fragment.profile.theme.SelectThemeManager
import ru.renritec.thememode.api.ThemeMode
import ru.renritec.thememode.api.ThemeModeDelegate
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem

class UnauthorizedSettingsViewModel(
    private val buildTypeProvider: BuildTypeProvider,
    private val autoplayManager: AutoplayManager,
    private val themeModeDelegate: ThemeModeDelegate,
    private val profileEventLogger: ProfileEventLogger,
    private val resourcesProvider: ResourcesProvider,
    private val selectThemeManager: SelectThemeManager,
    private val profileRouter: ProfileRouter,
    private val backRouter: BackRouter,
) : ViewModel() {

    // Changing the value persists it and logs the toggle
    private var autoplayDelegate: Boolean = autoplayManager.isAutoplayEnabled
        set(value) {
            // The backing field is assigned first, so any list built afterwards reads the new
            // value as the switch state.
            field = value
            autoplayManager.setAutoOpenNext(value)
            profileEventLogger.onAutoplayClick(isChecked = value)
        }

    /**
     * The initial state is built during construction. autoplayDelegate is declared above, so it
     * already holds the manager's value when getSettingsOptions reads it.
     */
    private val mutableViewState = MutableStateFlow(
        UnauthorizedSettingsViewState(
            options = getSettingsOptions(),
        )
    )
    /**
     * Callers get a read-only view; only this view model emits new states.
     */
    val viewState: StateFlow<UnauthorizedSettingsViewState> get() = mutableViewState.asStateFlow()

    /**
     * Creates new row objects on every call, reading the current strings, autoplay flag and theme
     * mode, so calling it again is how the screen picks up changes.
     */
    private fun getSettingsOptions(): ImmutableList<SettingsOptionsItem> {
        val autoplayItem = SettingsOptionsItem.ToggleableItem(
            primaryIconId = R.drawable.play_list_icon_24,
            components = persistentListOf(
                SettingsOptionsComponent.Text(
                    text = resourcesProvider.getString(
                        R.string.profile_autoplay_option_title,
                    ),
                ),
            ),
            drawDividerWithOffset = false,
            isSwitchOn = autoplayDelegate,
            onCheckedChanged = { autoplayDelegate = it },
        )
        val rewindItem = SettingsOptionsItem.ClickableItem(
            primaryIconId = R.drawable.rewind_list_icon_24,
            components = persistentListOf(
                SettingsOptionsComponent.Text(
                    text = resourcesProvider.getString(
                        R.string.profile_rewind_option_title,
                    ),
                ),
                SettingsOptionsComponent.ArrowIcon,
            ),
            onClick = { profileRouter.toRewindSettingsScreen() },
        )
        // The theme subtitle text is fixed when the row is built, so it only changes when the list
        // is rebuilt.
        val themeItem = SettingsOptionsItem.ClickableItem(
            primaryIconId = R.drawable.ic_select_theme,
            components = persistentListOf(
                SettingsOptionsComponent.Text(
                    text = resourcesProvider.getString(
                        R.string.profile_theme_selection_title,
                    )
                ),
                SettingsOptionsComponent.Text(
                    text = getThemeTitle(),
                    maxLines = Int.MAX_VALUE
                ),
                SettingsOptionsComponent.ArrowIcon,
            ),
            onClick = {
                selectThemeManager.showSelectThemeMenu(viewModelScope) {
                    // This is the callback passed to the theme menu. update replaces the options
                    // with a freshly built list, and copy keeps any other state fields unchanged.
                    mutableViewState.update {
                        it.copy(
                            options = getSettingsOptions()
                        )
                    }
                }
            },
        )

        // Capacity 4 fits the largest case: three fixed rows plus the debug row. That gives three
        // items in production builds and four otherwise.
        return buildList(4) {
            add(autoplayItem)
            add(rewindItem)
            add(themeItem)
            if (!buildTypeProvider.isProductionBuild()) {
                add(
                    SettingsOptionsItem.ClickableItem(
                        primaryIconId = R.drawable.debug_panel_list_icon_24,
                        components = persistentListOf(
                            SettingsOptionsComponent.Text(
                                text = resourcesProvider.getString(
                                    R.string.debug_panel_option_title,
                                ),
                            ),
                            SettingsOptionsComponent.ArrowIcon,
                        ),
                        onClick = { profileRouter.toDebugPanelScreen() },
                    )
                )
            }
        }.toImmutableList()
    }

    private fun getThemeTitle(): String {
        // The when has no else branch, so it must cover every ThemeMode case. SYSTEM gets its own
        // label rather than showing light or dark.
        return when (themeModeDelegate.themeMode) {
            ThemeMode.DAY -> resourcesProvider.getString(R.string.profile_theme_selection_light)
            ThemeMode.NIGHT -> resourcesProvider.getString(R.string.profile_theme_selection_dark)
            ThemeMode.SYSTEM -> resourcesProvider.getString(R.string.profile_theme_selection_system)
        }
    }

    /**
     * Back navigation is handed to the router; nothing is saved here.
     */
    fun onBackPressed() {
        backRouter.back()
    }
}
