// Written from its callers (DownloadButton draws the state and hands its action back on a click;
// DescriptionFeatureActionButtonDownload reads whether it is enabled).
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

object DownloadButtonContract {

    /** What the download button shows, and the event a tap on it sends. */
    data class DownloadButtonState(
        val isVisible: Boolean = false,
        val isActive: Boolean = false,
        val isPressed: Boolean = false,
        val isRunning: Boolean = false,
        @DrawableRes val icon: Int? = null,
        @StringRes val progress: Int? = null,
        val action: DownloadButtonEvent = DownloadButtonEvent.None,
    ) {
        /** A tap may start a download. */
        val enabled: Boolean get() = isActive
    }

    sealed interface DownloadButtonEvent {
        /** Start the video's download. */
        data object Download : DownloadButtonEvent

        /** The tap does nothing. */
        data object None : DownloadButtonEvent
    }
}
