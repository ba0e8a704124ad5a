// The argument keys of the upload-info screen, written from its callers (UploadVideoMainInfoFragment and its factory for a new video).
package ru.renritec.videouploader.info.ui.fragment

object UploadVideoMainInfoDestinationConstants {
    /** The id of the video being edited; absent for a new one. */
    const val KEY_VIDEO_ID = "video_id"

    /** The picked gallery video of a new upload. */
    const val KEY_VIDEO = "video"

    /** The caller's request object handed on with a new upload. */
    const val KEY_REQUEST = "request_object"
}
