/*
 * Models the category screen as loading, an error, or a list of ready-built option rows.
 */
package ru.renritec.videouploader.categoryselector.ui.model

import kotlinx.collections.immutable.ImmutableList
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem

sealed interface UploadVideoCategoryViewState {

    /** While the categories load (written from its caller, the screen's content). */
    data object Loading : UploadVideoCategoryViewState

    /**
     * Both fields hold string resource ids, chosen by the view model's error handler.
     */
    data class Error(
        val errorTitle: Int,
        val errorDescription: Int
    ) : UploadVideoCategoryViewState

    data class Success(
        val categoryList: ImmutableList<SettingsOptionsItem>
    ) : UploadVideoCategoryViewState
}
