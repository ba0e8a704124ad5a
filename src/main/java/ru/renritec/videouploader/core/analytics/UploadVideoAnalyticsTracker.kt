/*
 * Declares the analytics events of the video-upload flow: tapping upload, starting an upload,
 * share, edit, the delete dialog and the denied-reason screens. Implementations decide how each
 * event is recorded.
 */
package ru.renritec.videouploader.core.analytics

import ru.renritec.rutubeapi.network.request.profile.uploadvideo.ItemCategory
import ru.renritec.videouploader.core.model.DeniedVideoReason
import ru.renritec.videouploader.core.model.UploadingVideoState
import ru.renritec.videouploader.core.model.UploadingVideoStatusModel

interface UploadVideoAnalyticsTracker {

    fun onUploadVideoClicked()

    /**
     * category is nullable, so a start can be reported with no category chosen.
     */
    fun onVideoStartUploading(
        isHidden: Boolean,
        isAdult: Boolean,
        category: ItemCategory?
    )

    fun onVideoShare(videoId: String)

    fun onVideoEditClicked(videoId: String)

    fun onVideoEdited(videoId: String)

    fun onVideoDeleteDialogOpen(videoId: String, state: UploadingVideoState)

    /**
     * Reports the outcome of the dialog that onVideoDeleteDialogOpen tracks, with confirmed
     * telling which choice was made.
     */
    fun onVideoDeleteDialogAction(
        videoId: String,
        state: UploadingVideoState,
        confirmed: Boolean
    )

    fun onDeniedReasonOpen(videoId: String, reason: DeniedVideoReason)

    fun onUploadDeniedReasonClick(model: UploadingVideoStatusModel)

    fun onDeniedReasonHelpClick(videoId: String, reason: DeniedVideoReason)

    fun onDeniedReasonTabooClick(videoId: String, reason: DeniedVideoReason)

    fun onDeniedReasonAgreementClick(videoId: String, reason: DeniedVideoReason)
}
