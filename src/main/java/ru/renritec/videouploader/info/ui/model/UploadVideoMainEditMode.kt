package ru.renritec.videouploader.info.ui.model

/**
 * What the main info screen does: upload a new video or edit one that exists.
 */
enum class UploadVideoMainEditMode {
    NEW,
    EDIT,
}
