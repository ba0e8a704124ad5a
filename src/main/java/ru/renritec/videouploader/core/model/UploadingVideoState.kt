package ru.renritec.videouploader.core.model

/** Where an uploaded video is: sent, processed by the server, then moderated (and maybe denied). */
sealed class UploadingVideoState {

    object Uploading : UploadingVideoState()

    object Processing : UploadingVideoState()

    object Moderation : UploadingVideoState()

    /** Taken down, for the reason the host names (null for a code it has no reason for); the denied-reason screen reads it. */
    class Denied(val reason: DeniedVideoReason?) : UploadingVideoState()
}
