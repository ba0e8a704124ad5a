/*
 * Immutable screen state for the video edit form: field texts, category, access type, mode,
 * button, loading and warning flags, and dialog content. The defaults describe an empty form in
 * NEW mode with access type ALL.
 */
package ru.renritec.videouploader.info.ui.model

import ru.renritec.stream_creating.presentation.model.AccessType
import ru.renritec.videouploader.core.ui.model.CategoryItemUi

data class UploadVideoMainEditViewState(
    val title: String = "",
    val videoName: String = "",
    val videoDescription: String = "",
    val buttonText: String = "",
    val isAdult: Boolean = false,
    val duration: Long? = null,
    val category: CategoryItemUi? = null,
    val accessType: AccessType = AccessType.ALL,
    val mode: UploadVideoMainEditMode = UploadVideoMainEditMode.NEW,
    val isPublishButtonEnabled: Boolean = false,
    val isWarningsEnabled: Boolean = true,

    val isLoading: Boolean = false,
    val isAdultTypeEditEnabled: Boolean = false,

    val showDialog: Boolean = false,
    val isRationaleDialog: Boolean = false,

    val dialogTitle: String? = null,
    val dialogMessage: String? = null,
) {

    /**
     * Computed on every read, so any access type other than ALL counts as hidden and stays in step
     * after copy().
     */
    val isHidden: Boolean
        get() = accessType != AccessType.ALL
}
