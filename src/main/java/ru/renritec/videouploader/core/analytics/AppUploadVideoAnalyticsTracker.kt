// Written from the tracker's callers (the root presenter, the upload form, the denied-reason screen): the upload
// analytics of the first commit (UploadVideoAnalytics) stays out, so its event names and values go to the app's manager.
package ru.renritec.videouploader.core.analytics

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.ItemCategory
import ru.renritec.videouploader.core.model.DeniedVideoReason
import ru.renritec.videouploader.core.model.UploadingVideoState
import ru.renritec.videouploader.core.model.UploadingVideoStatusModel

/** Each call is one event of the user's channel named as UploadVideoAnalytics names it, with its values as params. */
class AppUploadVideoAnalyticsTracker(private val analyticsManager: AnalyticsManager) : UploadVideoAnalyticsTracker {

    /**
     * Every event gets the same fixed constructor values around its name. Only the name and the
     * params spread after them vary from call to call.
     */
    private class Event(name: String, params: Array<out Pair<String, Any?>>) : AnalyticsEvent(
        name, null, "event", "user_channel", null, null, "/profile/videos", *params
    )

    /**
     * The vararg pairs arrive as an array and are handed to Event unchanged, in the order they
     * were written.
     */
    private fun send(name: String, vararg params: Pair<String, Any?>) = analyticsManager.trackEvent(Event(name, params))

    /**
     * This is shared by the three denied-reason link events and the open event. The reason is sent
     * as its object's simple class name; for example, DeniedVideoReason.MedAbuse becomes MedAbuse.
     */
    private fun moderation(videoId: String, reason: DeniedVideoReason, action: String) =
        send("moderation_reason", "video_id" to videoId, "action_reason" to reason.javaClass.simpleName, "action" to action)

    override fun onUploadVideoClicked() = send("upload_video", "action" to "select")

    /**
     * Flags go as 1 or 0, not as booleans, and a null category sends an empty string. For example,
     * a hidden, not-adult video with no category sends is_hidden 1, is_adult 0 and category "".
     */
    override fun onVideoStartUploading(isHidden: Boolean, isAdult: Boolean, category: ItemCategory?) = send(
        "upload_video", "action" to "load", "is_hidden" to if (isHidden) 1 else 0, "is_adult" to if (isAdult) 1 else 0,
        "category" to (category?.id?.toString() ?: ""),
    )

    override fun onVideoShare(videoId: String) = send("own_videos_share", "video_id" to videoId)

    override fun onVideoEditClicked(videoId: String) = send("own_videos_edit", "video_id" to videoId, "action" to "click")

    /**
     * This has the same event name as the edit click and is told apart only by having no action
     * param.
     */
    override fun onVideoEdited(videoId: String) = send("own_videos_edit", "video_id" to videoId)

    /**
     * The state goes as its class's simple name (Denied for a denied video).
     * onVideoDeleteDialogAction uses the same keys and sends yes or no as the action.
     */
    override fun onVideoDeleteDialogOpen(videoId: String, state: UploadingVideoState) =
        send("own_videos_delete", "video_id" to videoId, "type" to state.javaClass.simpleName, "action" to "click")

    override fun onVideoDeleteDialogAction(videoId: String, state: UploadingVideoState, confirmed: Boolean) =
        send("own_videos_delete", "video_id" to videoId, "type" to state.javaClass.simpleName, "action" to if (confirmed) "yes" else "no")

    override fun onDeniedReasonOpen(videoId: String, reason: DeniedVideoReason) = moderation(videoId, reason, "show")

    /**
     * Unlike the other moderation_reason events, this one carries no action_reason, only the
     * model's video id and the click action.
     */
    override fun onUploadDeniedReasonClick(model: UploadingVideoStatusModel) = send("moderation_reason", "video_id" to model.videoId, "action" to "click")

    override fun onDeniedReasonHelpClick(videoId: String, reason: DeniedVideoReason) = moderation(videoId, reason, "help")

    override fun onDeniedReasonTabooClick(videoId: String, reason: DeniedVideoReason) = moderation(videoId, reason, "taboo")

    override fun onDeniedReasonAgreementClick(videoId: String, reason: DeniedVideoReason) = moderation(videoId, reason, "agreement")
}
