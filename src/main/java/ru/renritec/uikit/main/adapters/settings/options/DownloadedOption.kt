/*
 * Describes the downloaded-content row of a settings list, with a fixed option type.
 */
package ru.renritec.uikit.main.adapters.settings.options

import ru.renritec.main.feature.videooffline.downloadcontentmetadatausecase.models.DownloadOptionState
import ru.renritec.uikit.main.R

data class DownloadedOption(
    val onClick: () -> Unit,
    val isShowArrow: Boolean = true,
    val isShowSeparator: Boolean = true,
    val downloadState: DownloadOptionState = DownloadOptionState.ContentNotExist
) : SettingsOptions {
    override val type: SettingsOptionsType = SettingsOptionsType.DOWNLOADED

    /**
     * These are declared in the body, so the data class equals and copy ignore them; onClick still
     * takes part in equality.
     */
    private val iconRes = R.drawable.ic_downloaded_24
    private val titleRes = R.string.profile_downloaded_title
    val isEnabled = true
}
