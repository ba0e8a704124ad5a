/*
 * Collects submenu results in the caller's scope; each close event whose action value is a
 * ThemeMode is stored in the theme delegate, reported to analytics, then followed by the optional
 * callback.
 */
package ru.renritec.rutubecore.ui.fragment.profile.theme

import java.io.Serializable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.mainbottomsheet.manager.SubmenuCloseEvent
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger
import ru.renritec.thememode.api.ThemeMode
import ru.renritec.thememode.api.ThemeModeDelegate

internal class SelectThemeManagerImpl(
    private val mainAppAnalyticsLogger: IMainAppAnalyticsLogger,
    private val themeModeDelegate: ThemeModeDelegate,
    private val submenuResults: Flow<Serializable>,
) : SelectThemeManager {

    /**
     * Opens no menu itself; collection lasts until the scope is cancelled, and each call starts
     * another collector.
     */
    override fun showSelectThemeMenu(scope: CoroutineScope, afterChanged: (() -> Unit)?) {
        // Applies the theme chosen in the closed submenu, ignoring unrelated results
        submenuResults
            .onEach { value ->
                val event = value as? SubmenuCloseEvent ?: return@onEach
                val mode = event.actionValue as? ThemeMode ?: return@onEach
                themeModeDelegate.themeMode = mode
                mainAppAnalyticsLogger.onSelectedThemeMode(mode)
                // Runs only after the mode is applied and logged.
                afterChanged?.invoke()
            }
            .launchIn(scope)
    }
}
