package ru.renritec.videouploader.core.model

/** Where an uploaded video is: sent, processed by the server, then moderated. */
sealed class UploadingVideoState {

    object Uploading : UploadingVideoState()

    object Processing : UploadingVideoState()

    object Moderation : UploadingVideoState()
}
