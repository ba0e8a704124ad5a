/*
 * Hosts a Compose download button inside a classic Android view and draws it in the day/night
 * theme, with an optional tooltip. The button state and click handler come from a single State
 * value held in snapshot state, so assigning a new copy recomposes the content. Dismissing the
 * tooltip clears its flag in that value and writes a persisted flag to the DOWNLOAD_OFFLINE_PREFS
 * settings.
 */
package ru.renritec.main.feature.downloadvideo

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.russhwolf.settings.Settings
import kotlin.jvm.JvmOverloads
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

class DownloadVideoButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Backed by Compose snapshot state, so each reassignment of a new copy triggers recomposition
     * of Content.
     */
    private var state: State by mutableStateOf(State())

    private val settings: Settings = SettingsProvider.create(context.applicationContext as Application).getSettings("DOWNLOAD_OFFLINE_PREFS", false)
    private val isDescriptionShowed: Boolean = settings.getBoolean("DESCRIPTION_SHOWED", false)

    init {
        // Keeps the composition alive until the view tree's lifecycle owner is destroyed, rather
        // than disposing it on detach.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    @Composable
    override fun Content() {
        RenritecThemeDayNight {
            if (state.showDescription) {
                Tooltip(onDismiss = ::closeDescription)
            }
            DownloadVideoButton(
                buttonState = state.buttonState,
                onDownloadButtonClickListener = state.onDownloadButtonClickListener,
            )
        }
    }

    // Hides the tooltip and remembers that the description has been shown
    private fun closeDescription() {
        state = state.copy(showDescription = false)
        settings.putBoolean("DESCRIPTION_SHOWED", true)
    }
}
