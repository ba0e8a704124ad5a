/*
 * Defines the new-analytics events of the background playback dialog. Each subclass fixes only the
 * action and label, while the base fixes category "event" and context "player" and sends
 * content_id and content_type as params; either may be null.
 */
package tracking

import ru.renritec.analytics.core.ContentType
import ru.renritec.analytics.core.event.AnalyticsEvent

/** Analytics events of the background playback activation dialog (written from the playback manager's calls). */
sealed class BackgroundPlaybackEvent(
    eventAction: String,
    eventLabel: String,
    contentId: String?,
    contentType: ContentType?,
) : AnalyticsEvent(
    eventAction = eventAction,
    eventGroup = null,
    eventCategory = "event",
    eventLabel = eventLabel,
    eventContext = "player",
    screenName = null,
    params = arrayOf(
        "content_id" to contentId,
        "content_type" to contentType?.paramValue,
    ),
) {
    /**
     * The dialog was shown: action "show".
     */
    class ActivationInfoShown(contentId: String?, contentType: ContentType?) :
        BackgroundPlaybackEvent("show", "background_playback_popup", contentId, contentType)

    /**
     * The show-more link was tapped: action "click".
     */
    class ShowMoreClicked(contentId: String?, contentType: ContentType?) :
        BackgroundPlaybackEvent("click", "background_playback_show_more", contentId, contentType)
}
