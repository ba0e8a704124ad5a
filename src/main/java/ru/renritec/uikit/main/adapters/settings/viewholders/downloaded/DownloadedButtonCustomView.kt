/*
 * A Compose-backed Android view that draws the downloaded-content button inside the day/night
 * theme. Every setter replaces one immutable state object, copying it and changing a single field,
 * so the other values set earlier are kept. Because that object lives in Compose mutable state,
 * each assignment makes Content recompose with the new values.
 */
package ru.renritec.uikit.main.adapters.settings.viewholders.downloaded

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import ru.renritec.main.feature.videooffline.downloadcontentmetadatausecase.models.DownloadOptionState
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

class DownloadedButtonCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    init {
        // The composition is released when the view tree's lifecycle owner is destroyed, not when
        // the view is detached from its window, so a view that is recycled and reattached keeps
        // its composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    /**
     * Starts from the default state, so any setter that is never called leaves its field at that
     * default.
     */
    private var viewState: DownloadedButtonCustomViewState by mutableStateOf(
        DownloadedButtonCustomViewState()
    )

    @Composable
    override fun Content() {
        RenritecThemeDayNight {
            DownloadedButtonComposeView(viewState = viewState)
        }
    }

    fun setDownloadState(downloadViewState: DownloadOptionState) {
        viewState = viewState.copy(downloadState = downloadViewState)
    }

    fun setOnClick(onClick: () -> Unit) {
        viewState = viewState.copy(onClick = onClick)
    }

    fun setVideoCounter(newVideoCount: Int) {
        viewState = viewState.copy(videosCounter = newVideoCount)
    }

    fun setDownloadedSize(totalBytes: String) {
        viewState = viewState.copy(totalBytes = totalBytes)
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

}
