/*
 * Immutable value that the download button view renders; the defaults give an active button, a
 * no-op click handler and no tooltip.
 */
package ru.renritec.main.feature.downloadvideo

import ru.renritec.main.feature.videooffline.downloadcontroller.DownloadButtonState

internal data class State(
    val buttonState: DownloadButtonState = DownloadButtonState.Active,
    val onDownloadButtonClickListener: () -> Unit = {},
    val showDescription: Boolean = false
)
