/*
 * Reports video upload, editing, sharing, deletion and moderation actions to two analytics
 * managers. Ten of the track methods send a named event to the old manager with a parameter map
 * that always begins with the user id and client id. Some of those also send a typed event to the
 * new manager, and two methods report only to the new manager. Callers never push upload results:
 * the constructor subscribes to the repository's upload result flow and reports each success or
 * failure itself. The companion turns upload states and rejection reasons into the fixed strings
 * the old events carry.
 */
package ru.renritec.videouploader.core.analytics.main

import analyticsext.to01
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.rutubecore.data.MyVideosRepository
import newanalytics.NewAnalyticsManager
import oldanalytics.OldAnalyticsManager
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.ItemCategory
import ru.renritec.videouploader.core.model.DeniedVideoReason
import ru.renritec.videouploader.core.model.UploadingVideoState
import uploadanalytics.VideoUploadAnalytics

class UploadVideoAnalytics(
    private val oldAnalytics: OldAnalyticsManager,
    private val newAnalytics: NewAnalyticsManager,
    myVideosRepository: MyVideosRepository,
) : VideoUploadAnalytics {

    /**
     * Kotlin runs this block before the userId and clientId initialisers below. The flow lambda
     * reads them only later, when the coroutine launched on the main dispatcher collects an event,
     * so they must not be read directly in this block.
     */
    init {
        // Only Success and Failure results are reported, and the filter drops any other result
        // type.
        myVideosRepository.getUploadResults()
            .filter { it is MyVideosRepository.UploadResult.Success || it is MyVideosRepository.UploadResult.Failure }
            .onEach { event ->
                if (event is MyVideosRepository.UploadResult.Success) {
                    // A Success destructures into the video id and the description model that
                    // supply all parameters. A missing category is sent as the text "null",
                    // because toString is called on the null id, while a missing duration or size
                    // becomes an empty string. Size is divided by 1024 * 1024, so 10,485,760 bytes
                    // is reported as 10.
                    val (videoId, videoDescriptionModel) = event
                    oldAnalytics.sendEvent(
                        event = "upload_video_result",
                        params = mapOf(
                            "user_id" to userId,
                            "cid" to clientId,
                            "result" to "success",
                            "video_id" to videoId,
                            "category" to (videoDescriptionModel.category?.id.toString()),
                            "duration" to (videoDescriptionModel.duration?.toString() ?: ""),
                            // перевод в мб
                            "size" to (videoDescriptionModel.size?.div(1024 * 1024)?.toString() ?: ""),
                            "access" to (if (videoDescriptionModel.isHidden) "result" else "link").toString(),
                            "is_adult" to videoDescriptionModel.isAdult.to01()
                        )
                    )
                } else if (event is MyVideosRepository.UploadResult.Failure) {
                    // A Failure also carries an error code, sent as error_type and left empty when
                    // null. Unlike the success event, it sends no access or is_adult parameter.
                    val (videoId, videoDescriptionModel, errorCode) = event
                    oldAnalytics.sendEvent(
                        event = "upload_video_result",
                        params = mapOf(
                            "user_id" to userId,
                            "cid" to clientId,
                            "result" to "error",
                            "video_id" to videoId,
                            "error_type" to (errorCode?.toString() ?: ""),
                            "category" to (videoDescriptionModel.category?.id.toString()),
                            "duration" to (videoDescriptionModel.duration?.toString() ?: ""),
                            // перевод в мб
                            "size" to (videoDescriptionModel.size?.div(1024 * 1024)?.toString() ?: ""),
                        )
                    )
                }
            }
            .launchIn(CoroutineScope(Dispatchers.Main))
    }

    /**
     * Both ids are read once when the object is built, so every event from this instance carries
     * the values from that moment.
     */
    private val userId = oldAnalytics.getUserId()
    private val clientId = oldAnalytics.getClientId()

    /**
     * Only the new analytics manager hears about the upload start.
     */
    override fun trackUploadStart() {
        newAnalytics.sendEvent(UploadVideoAnalyticsEvent.UploadStart)
    }

    /**
     * The four moderation methods send the same moderation_reason event and differ only in the
     * action value: taboo here, then help, agreement and show.
     */
    override fun trackModerationDelete(videoId: String, reason: DeniedVideoReason) {
        oldAnalytics.sendEvent("moderation_reason", mapOf(
            "user_id" to userId,
            "cid" to clientId,
            "video_id" to videoId,
            "action_reason" to reasonName(reason),
            "action" to "taboo",
        ))
    }

    override fun trackModerationHelp(videoId: String, reason: DeniedVideoReason) {
        oldAnalytics.sendEvent("moderation_reason", mapOf(
            "user_id" to userId,
            "cid" to clientId,
            "video_id" to videoId,
            "action_reason" to reasonName(reason),
            "action" to "help",
        ))
    }

    /**
     * Picking a video is reported only to the old manager, with action select. The later load step
     * is reported by trackUploadLoad.
     */
    override fun trackUploadSelect() {
        oldAnalytics.sendEvent("upload_video", mapOf(
            "user_id" to userId,
            "cid" to clientId,
            "action" to "select",
        ))
    }

    /**
     * Only the new manager's edit click is sent here. Saving is reported separately by
     * trackEditSave, to both managers.
     */
    override fun trackEdit(videoId: String) {
        newAnalytics.sendEvent(UploadVideoAnalyticsEvent.EditVideoClick("redaktirovat_video", videoId))
    }

    /**
     * Saving an edit goes to both managers. The new one gets a button click with the video id as
     * content_id, and the old one gets own_videos_edit.
     */
    override fun trackEditSave(videoId: String) {
        newAnalytics.sendEvent(UploadVideoAnalyticsEvent.ButtonClick("button_click", "redaktirovat_video", "sohranit", "/redaktirovanie_video",
           "content_id" to videoId
        ))
        oldAnalytics.sendEvent("own_videos_edit", mapOf(
            "user_id" to userId,
            "cid" to clientId,
            "video_id" to videoId,
        ))
    }

    override fun trackModerationAgreement(videoId: String, reason: DeniedVideoReason) {
        oldAnalytics.sendEvent("moderation_reason", mapOf(
            "user_id" to userId,
            "cid" to clientId,
            "video_id" to videoId,
            "action_reason" to reasonName(reason),
            "action" to "agreement",
        ))
    }

    /**
     * The same choice is encoded twice: da or net for the new manager, and yes or no for the old
     * one. The old manager also gets the video's state name under type.
     */
    override fun trackDeleteConfirm(videoId: String, state: UploadingVideoState, isConfirmed: Boolean) {
        newAnalytics.sendEvent(UploadVideoAnalyticsEvent.DeleteConfirm(
            if (isConfirmed) "da" else "net",
            videoId
            ))
        oldAnalytics.sendEvent("own_videos_delete", mapOf(
            "user_id" to userId,
            "cid" to clientId,
            "video_id" to videoId,
            "type" to stateName(state),
            "action" to if (isConfirmed) "yes" else "no",
        ))
    }

    /**
     * Here a missing category becomes an empty string, because the null case is handled after
     * toString, unlike in the upload result events.
     */
    override fun trackUploadLoad(isHidden: Boolean, isAdult: Boolean, category: ItemCategory?) {
        oldAnalytics.sendEvent("upload_video", mapOf(
            "user_id" to userId,
            "cid" to clientId,
            "action" to "load",
            "is_hidden" to isHidden.to01(),
            "is_adult" to isAdult.to01(),
            "category" to (category?.id?.toString() ?: ""),
        ))
    }

    /**
     * Sharing is reported to both managers with the same video id.
     */
    override fun trackShare(videoId: String) {
        newAnalytics.sendEvent(UploadVideoAnalyticsEvent.ShareClick("podelitsya", videoId))
        oldAnalytics.sendEvent("own_videos_share", mapOf(
            "user_id" to userId,
            "cid" to clientId,
            "video_id" to videoId,
        ))
    }

    /**
     * The click that opens deletion uses the same own_videos_delete event as trackDeleteConfirm,
     * told apart by the action value click.
     */
    override fun trackDeleteClick(videoId: String, state: UploadingVideoState) {
        newAnalytics.sendEvent(UploadVideoAnalyticsEvent.DeleteVideoClick("udalit_video", videoId))
        oldAnalytics.sendEvent("own_videos_delete", mapOf(
            "user_id" to userId,
            "cid" to clientId,
            "video_id" to videoId,
            "type" to stateName(state),
            "action" to "click",
        ))
    }

    override fun trackModerationShow(videoId: String, reason: DeniedVideoReason) {
        oldAnalytics.sendEvent("moderation_reason", mapOf(
            "user_id" to userId,
            "cid" to clientId,
            "video_id" to videoId,
            "action_reason" to reasonName(reason),
            "action" to "show",
        ))
    }

    private companion object {
        /**
         * Maps each upload state to the string the old events send as type. The when has no else
         * branch, so a new state subtype must get a branch here or the build fails.
         */
        fun stateName(state : UploadingVideoState): String {
            return when(state) {
                is UploadingVideoState.Denied -> "rejected"
                is UploadingVideoState.Moderation -> "moderating"
                is UploadingVideoState.Processing -> "processing"
                is UploadingVideoState.Published -> "uploaded"
                is UploadingVideoState.Uploading -> "loading"
                UploadingVideoState.Unsupported -> "UnsupportedUploadingVideoState"
            }
        }

        /**
         * Maps each rejection reason to the action_reason string. Like stateName, it is an
         * exhaustive when, so every new reason needs a branch here.
         */
        fun reasonName(reason: DeniedVideoReason): String {
            return when(reason) {
                is DeniedVideoReason.CopyrightAbuse -> "сopyright_abuse"
                is DeniedVideoReason.DeleteByRightHolder -> "delete_by_rightholder"
                is DeniedVideoReason.ModerDeleteVideo -> "moder_deleted_video"
                is DeniedVideoReason.ObsceneVideo -> "оbscene_video"
                is DeniedVideoReason.DeleteAsSpam -> "spam"
                is DeniedVideoReason.DeleteRoskomnadzor -> "delete_roskomnadzor"
                is DeniedVideoReason.GovermentRequest -> "government_request"
                is DeniedVideoReason.Meta -> "meta"
                is DeniedVideoReason.DrugAbuse -> "drug_abuse"
                is DeniedVideoReason.HackAbuse -> "hack_abuse"
                is DeniedVideoReason.MagicAbuse -> "magic_abuse"
                is DeniedVideoReason.MedAbuse -> "med_abuse"
                is DeniedVideoReason.IllegalContent -> "illegal_content"
                is DeniedVideoReason.Memorandum -> "memorandum"
                is DeniedVideoReason.ShockingContentSimple -> "shocking_content"
                is DeniedVideoReason.CryptoAbuse -> "crypto_abuse"
                is DeniedVideoReason.GamblingAbuse -> "gambling_abuse"
                is DeniedVideoReason.PolitAbuse -> "polit_abuse"
                is DeniedVideoReason.FinancialAbuse -> "financial_abuse"
                is DeniedVideoReason.TerrorAbuse -> "terror_abuse"
                is DeniedVideoReason.EducationAbuse -> "education_abuse"
            }
        }
    }
}
