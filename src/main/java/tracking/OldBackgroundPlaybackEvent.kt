package tracking

import ru.renritec.analytics.old.core.model.events.AnalyticsEvent

/** Old analytics events of the background playback activation dialog (written from the playback manager's calls). */
sealed class OldBackgroundPlaybackEvent(
    action: String,
    contentId: String?,
) : AnalyticsEvent(
    "background_playback_popup",
    action,
    "video_id" to contentId,
) {
    class ActivationInfoShown(contentId: String?) : OldBackgroundPlaybackEvent("show", contentId)

    class ShowMoreClicked(contentId: String?) : OldBackgroundPlaybackEvent("show_more_click", contentId)

    class CloseClicked(contentId: String?) : OldBackgroundPlaybackEvent("close_click", contentId)
}
