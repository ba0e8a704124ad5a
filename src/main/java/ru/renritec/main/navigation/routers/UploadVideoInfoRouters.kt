// The upload-info screen's two routers, written from UploadVideoMainInfoViewModel (its module injects both by type).
package ru.renritec.main.navigation.routers

import ru.renritec.videouploader.core.ui.model.CategoryItemUi
import ru.renritec.videouploader.videoinfoeditor.api.TextEditorArgs

/** The request id of the upload form's category choice (its [CategorySelectorResult][ru.renritec.main.navigation.results.CategorySelectorResult]). */
const val UPLOAD_VIDEO_CATEGORY_REQUEST = "upload_video_category"

/** Leads on from the upload-info screen once the video's info is done. */
interface UploadVideoNextRouter {
    fun toNextScreen()

    /** Opens the text editor of the title or the description; its answer comes back through the screen results. */
    fun toTextEditor(args: TextEditorArgs)

    /** Opens the category list with [selected] marked; the choice comes back through the screen results. */
    fun toCategorySelector(selected: CategoryItemUi?)
}

/** Leaves the upload-info screen. */
interface UploadVideoBackRouter {
    fun back()
}
