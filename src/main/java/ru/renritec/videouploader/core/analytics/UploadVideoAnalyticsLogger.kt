/*
 * Defines the analytics events raised around video uploading: starting an upload, editing, opening
 * a denial reason, the delete dialog and its outcome, and sharing. Implementations receive each
 * event as a separate call and decide how to report it.
 */
package ru.renritec.videouploader.core.analytics

import ru.renritec.rutubeapi.network.request.profile.uploadvideo.ItemCategory
import ru.renritec.videouploader.core.model.DeniedVideoReason
import ru.renritec.videouploader.core.model.UploadingVideoState

interface UploadVideoAnalyticsLogger {
    fun onUploadVideoClicked()

    fun onVideoStartUploading(isHidden: Boolean, isAdult: Boolean, category: ItemCategory?)

    fun onVideoEditClicked(videoId: String)

    fun onVideoEdited(videoId: String)

    fun onDeniedReasonOpen(videoId: String, reason: DeniedVideoReason)

    fun onVideoDeleteDialogOpen(videoId: String, state: UploadingVideoState)

    fun onVideoDeleteDialogAction(videoId: String, state: UploadingVideoState, confirmed: Boolean)

    fun onVideoShare(videoId: String)
}
