/*
 * Builds the settings list shown to a signed-out user: an autoplay switch, links to rewind
 * settings and theme selection, and a debug panel link outside production builds. The list is
 * built during construction into a MutableStateFlow of UnauthorizedSettingsViewState, then rebuilt
 * and swapped in after the theme menu reports a change. The autoplay switch writes through to
 * AutoplayManager and logs the click, while navigation goes through ProfileRouter and BackRouter.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings.unauthorized

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ru.renritec.common.applicationconfig.BuildTypeProvider
import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.core.ResourcesProvider
import ru.renritec.main.navigation.routers.profile.ProfileRouter
import ru.renritec.multiplatform.shared.autoplaymanager.AutoplayManager
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.analytics.profile.profile.ProfileEventLogger
import ru.renritec.rutubecore.ui.fragment.profile.theme.SelectThemeManager
import ru.renritec.thememode.api.ThemeMode
import ru.renritec.thememode.api.ThemeModeDelegate
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem

internal class UnauthorizedSettingsViewModel(
    private val buildTypeProvider: BuildTypeProvider,
    private val autoplayManager: AutoplayManager,
    private val themeModeDelegate: ThemeModeDelegate,
    private val profileEventLogger: ProfileEventLogger,
    private val resourcesProvider: ResourcesProvider,
    private val selectThemeManager: SelectThemeManager,
    private val profileRouter: ProfileRouter,
    private val backRouter: BackRouter,
) : ViewModel() {
    /**
     * Cached switch state read whenever the option list is built. It must stay declared above
     * viewState, because property initializers run in order and getSettingsOptions reads it while
     * viewState is created; moved below, the first list would see false.
     */
    private var autoplayDelegate = autoplayManager.isAutoplayEnabled()

    private val viewState = MutableStateFlow(
        UnauthorizedSettingsViewState(
            options = getSettingsOptions(),
        )
    )

    /**
     * Keeps the cache in step with the switch so a later rebuild, for example after a theme
     * change, shows the latest autoplay state, then persists the value and reports it to
     * analytics.
     */
    private fun setAutoplayDelegate(value: Boolean) {
        autoplayDelegate = value

        autoplayManager.setAutoplayEnabled(value)

        profileEventLogger.onAutoplayClick(value)
    }

    private fun getSettingsOptions(): ImmutableList<SettingsOptionsItem> {
        // Each call creates new items, rereading strings and the current theme title. The theme
        // item's afterChanged callback replaces the options in viewState with a fresh list, so its
        // subtitle follows the newly chosen mode.
        val settingsOptions: MutableList<SettingsOptionsItem> = mutableListOf(
            SettingsOptionsItem.ToggleableItem(
                primaryIconId = R.drawable.play_list_icon_24,
                components = persistentListOf(
                    SettingsOptionsComponent.Text(
                        resourcesProvider.getString(R.string.profile_autoplay_option_title)
                    )
                ),
                drawDividerWithOffset = false,
                isSwitchOn = autoplayDelegate,
                onCheckedChanged = {
                    setAutoplayDelegate(it)
                }
            ),
            SettingsOptionsItem.ClickableItem(
                primaryIconId = R.drawable.rewind_list_icon_24,
                components = persistentListOf(
                    SettingsOptionsComponent.Text(
                        resourcesProvider.getString(R.string.profile_rewind_option_title)
                    ),
                    SettingsOptionsComponent.ArrowIcon
                ),
                onClick = {
                    profileRouter.toRewindSettingsScreen()
                },
            ),
            SettingsOptionsItem.ClickableItem(
                primaryIconId = R.drawable.ic_select_theme,
                components = persistentListOf(
                    SettingsOptionsComponent.Text(
                        resourcesProvider.getString(R.string.profile_theme_selection_title)
                    ),
                    SettingsOptionsComponent.Text(
                        getThemeTitle(),
                        isPrimary = false
                    ),
                    SettingsOptionsComponent.ArrowIcon
                ),
                onClick = {
                    selectThemeManager.showSelectThemeMenu(
                        scope = viewModelScope,
                        afterChanged = { viewState.update { it.copy(options = getSettingsOptions()) } }
                    )
                },
            )
        )
        // The debug panel entry is appended last, and only when the build is not production.
        if (!buildTypeProvider.isProductionBuild()) {
            settingsOptions += SettingsOptionsItem.ClickableItem(
                primaryIconId = R.drawable.debug_panel_list_icon_24,
                components = persistentListOf(
                    SettingsOptionsComponent.Text(
                        resourcesProvider.getString(R.string.debug_panel_option_title)
                    ),
                    SettingsOptionsComponent.ArrowIcon
                ),
                onClick = { profileRouter.toDebugPanelScreen() }
            )
        }
        // Turned into an immutable list so the view state holds a list that cannot be changed
        // afterwards.
        return settingsOptions.toImmutableList()
    }

    /**
     * The when has no else branch, so it covers every ThemeMode value, each mapped to its
     * localized subtitle.
     */
    private fun getThemeTitle(): String = when (themeModeDelegate.themeMode) {
        ThemeMode.DAY -> {
            resourcesProvider.getString(R.string.profile_theme_selection_light)
        }

        ThemeMode.NIGHT -> {
            resourcesProvider.getString(R.string.profile_theme_selection_dark)
        }

        ThemeMode.SYSTEM -> {
            resourcesProvider.getString(R.string.profile_theme_selection_system)
        }
    }

    /**
     * Back navigation is left entirely to BackRouter.
     */
    fun onBackPressed() {
        backRouter.back()
    }
}
