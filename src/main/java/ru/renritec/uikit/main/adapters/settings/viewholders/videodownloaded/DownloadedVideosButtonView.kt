/*
 * Hosts a Compose-rendered downloaded-videos cell inside a classic Android view. All display data
 * lives in one immutable state object held in Compose snapshot state. Each setter swaps in a copy
 * with one field changed, and that new value makes Content recompose with the updated cell.
 */
package ru.renritec.uikit.main.adapters.settings.viewholders.videodownloaded

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.f3_2

import ru.renritec.uikit.main.adapters.settings.viewholders.videodownloaded.DownloadedVideosButtonViewState

import downloadstate.DownloadViewState
import downloadstate.InitialDownloadViewState

import unnamed.AppTheme

class DownloadedVideosButtonView(
    context: Context, attrs: AttributeSet?
) : AbstractComposeView(context, attrs, 0) {
    /**
     * Defaults apply until the setters run: zero videos, "0 B", arrow and separator shown,
     * enabled, and a no-op click handler.
     */
    private var viewState: DownloadedVideosButtonViewState by mutableStateOf(
        DownloadedVideosButtonViewState(
            downloadState = InitialDownloadViewState,
            onClick = {},
            downloadNumber = 0,
            downloadedSize = "0 B",
            isShowArrow = true,
            isShowSeparator = true,
            isEnabled = true
        )
    )

    init {
        setViewCompositionStrategy(f3_2.e)
    }

    /**
     * Every setter follows this pattern. Assigning a fresh copy rather than mutating the object is
     * what lets the snapshot state notice the change and redraw.
     */
    fun setOnClick(onClick: () -> Unit) {
        viewState = viewState.copy(onClick = onClick)
    }

    fun setDownloadedSize(totalBytes: String) {
        viewState = viewState.copy(downloadedSize = totalBytes)
    }

    fun setVideoCounter(newVideoCount: Int) {
        viewState = viewState.copy(downloadNumber = newVideoCount)
    }

    fun setShowArrow(isShow: Boolean) {
        viewState = viewState.copy(isShowArrow = isShow)
    }

    fun setShowSeparator(isShow: Boolean) {
        viewState = viewState.copy(isShowSeparator = isShow)
    }

    fun setIsEnabled(isEnabled: Boolean) {
        viewState = viewState.copy(isEnabled = isEnabled)
    }

    fun setDownloadState(downloadViewState: DownloadViewState) {
        viewState = viewState.copy(downloadState = downloadViewState)
    }

    @Composable
    override fun Content() {
        // The cell is wrapped in AppTheme so it renders with the app theme, even though this view
        // is embedded from the classic view system.
        AppTheme {
            DownloadedVideoButtonCell(viewState)
        }
    }
}
