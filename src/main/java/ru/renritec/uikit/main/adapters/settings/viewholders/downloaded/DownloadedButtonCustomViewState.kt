/*
 * An immutable snapshot of all the downloaded button shows; the defaults describe an enabled
 * button with no content, zero videos, "0 B", and both the arrow and the separator shown.
 */
package ru.renritec.uikit.main.adapters.settings.viewholders.downloaded

import ru.renritec.main.feature.videooffline.downloadcontentmetadatausecase.models.DownloadOptionState

data class DownloadedButtonCustomViewState(
    val downloadState: DownloadOptionState = DownloadOptionState.ContentNotExist,
    val onClick: () -> Unit = {},
    val videosCounter: Int = 0,
    val totalBytes: String = "0 B",
    val isShowArrow: Boolean = true,
    val isShowSeparator: Boolean = true,
    val isEnabled: Boolean = true,
)
