/*
 * Enumerates the download button's visual states, each pairing a string resource with an optional
 * icon and a progress flag that defaults to false.
 */
package ru.renritec.main.feature.videooffline.downloadcontroller

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.renritec.uikit.main.R as UiKitR

enum class DownloadButtonState(
    @StringRes val textRes: Int,
    @DrawableRes val iconRes: Int?,
    val isProgress: Boolean = false,
) {
    Inactive(
        textRes = R.string.download_video_button_inactive,
        iconRes = UiKitR.drawable.ic_download,
    ),

    Active(
        textRes = R.string.download_video_button_active,
        iconRes = UiKitR.drawable.ic_download,
    ),

    /**
     * Downloading and Awaiting are the only states with isProgress set, and both carry no icon.
     */
    Downloading(
        textRes = R.string.download_video_button_downloading,
        iconRes = null,
        isProgress = true,
    ),

    Downloaded(
        textRes = R.string.download_video_button_downloaded,
        iconRes = UiKitR.drawable.ic_downloaded,
    ),

    Awaiting(
        textRes = R.string.download_video_button_awaiting,
        iconRes = null,
        isProgress = true,
    ),

    /**
     * Zero is Android's null resource id, so this state has no text as well as no icon.
     */
    NotAvailable(
        textRes = 0,
        iconRes = null,
    ),
}
