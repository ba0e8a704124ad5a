/*
 * Android view that hosts Compose content showing a download button and, until the user dismisses
 * it once, a tooltip. Callers drive it through setViewState and setOnDownloadButtonClickListener.
 * Each of these replaces one Compose state holder, so Content recomposes with the new values.
 * Whether the tooltip was already dismissed is read from persisted settings when the view is
 * built. Dismissing the tooltip both hides it and writes that flag back.
 */
package ru.renritec.main.feature.downloadedvideos.ui

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import ru.renritec.main.feature.videooffline.downloadcontroller.DownloadButtonState as DownloadVideoButtonState
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.main.view.DownloadVideoTooltip

class DownloadVideoButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs) {

    private val state = mutableStateOf(State())
    private val settings = SettingsProvider.create(context.applicationContext as Application).getSettings(SETTINGS_NAME, false)
    /**
     * Read once at construction, so later changes to the stored flag are not seen by this view
     * instance.
     */
    private val descriptionShowed = settings.getBoolean(PREF_DESCRIPTION_SHOWED, false)

    init {
        setListeners()
    }

    @Composable
    override fun Content() {
        RenritecThemeDayNight {
            if (state.value.showDescription) {
                DownloadVideoTooltip { markDescriptionShown() }
            }
            DownloadVideoButton(state.value.buttonState, state.value.onDownloadButtonClickListener)
        }
    }

    fun setOnDownloadButtonClickListener(onDownloadButtonClickListener: () -> Unit) {
        // The copy keeps the current button state and tooltip flag and swaps only the listener.
        state.value = state.value.copy(onDownloadButtonClickListener = onDownloadButtonClickListener)
    }

    fun setViewState(viewState: DownloadVideoButtonState) {
        // NotAvailable uses GONE so the view takes no layout space, and every other state makes it
        // visible.
        visibility = if (viewState == DownloadVideoButtonState.NotAvailable) View.GONE else View.VISIBLE
        // The copy keeps the click listener that was already set.
        state.value = state.value.copy(
            buttonState = viewState,
            showDescription = !descriptionShowed
        )
    }

    private fun setListeners() {
        setOnDownloadButtonClickListener {}
    }

    private fun markDescriptionShown() {
        state.value = state.value.copy(showDescription = false)
        // Persisting the flag means views built afterwards read true and start without the
        // tooltip.
        settings.putBoolean(PREF_DESCRIPTION_SHOWED, true)
    }

    /**
     * Every change replaces the whole value through copy, so Compose sees a new object and
     * recomposes.
     */
    private data class State(
        val buttonState: DownloadVideoButtonState = DownloadVideoButtonState.Active,
        val onDownloadButtonClickListener: () -> Unit = {},
        val showDescription: Boolean = false
    )

    private companion object {
        private const val SETTINGS_NAME = "DOWNLOAD_OFFLINE_PREFS"
        private const val PREF_DESCRIPTION_SHOWED = "DESCRIPTION_SHOWED"
    }
}
