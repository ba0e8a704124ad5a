/*
 * Turns a press on the reaction button into one analytics event and sends it through the legacy
 * analytics manager. The caller passes the reaction before the press, the pressed reaction and
 * whether the button is active. From these, trackReaction picks an action label, adds the video
 * id, the reaction type and its source, and sends a single event.
 */
package ru.renritec.player.plugin.description.feature.actionbutton.reactions.analytics

import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.analytics.old.core.model.events.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.analytics.old.core.manager.IAnalyticsManager as LegacyAnalyticsManager
import ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStore as PushMessageParser
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder

class ReactionsButtonAnalyticsTracker(
    val oldAnalyticsManager: LegacyAnalyticsManager,
    val authorizationManager: AuthorizationManager,
    val analyticsManager: AnalyticsManager,
    val playerEventsHolder: RenritecPlayerEventsHolder,
    val reactionsStore: PushMessageParser
) {

    /**
     * Precedence matters: an inactive button yields Try even when action equals prevState. For
     * example, prevState POSITIVE, action POSITIVE, isActive true gives Remove with type "Like"
     * and from "like".
     */
    fun trackReaction(
        prevState: UserReactionToVideo,
        action: UserReactionToVideo,
        videoId: String,
        isActive: Boolean
    ) {
        // Inactive button means the user only tried to react; repeating the current reaction removes it
        val actionAnalytic = if (!isActive) {
            ActionReactionAnalytic.Try
        } else if (action == prevState) {
            ActionReactionAnalytic.Remove
        } else {
            ActionReactionAnalytic.Click
        }
        val analyticEvent = ReactionAnalyticEvent(
            actionAnalytic.value,
            "video_id" to videoId,
            "type" to if (action == UserReactionToVideo.POSITIVE) TypeReactionAnalytic.Positive.value else TypeReactionAnalytic.Negative.value,
            "from" to if (action == UserReactionToVideo.POSITIVE) FromReactionAnalytic.Positive.value else FromReactionAnalytic.Negative.value,
            "mode" to "one"
        )
        // Exactly one event is sent per call, with "mode" fixed to "one".
        oldAnalyticsManager.sendEvent(analyticEvent)
    }


    enum class ActionReactionAnalytic(val value: String) {
        Click("click"),
        Remove("remove"),
        Try("try")
    }

    /**
     * These values are capitalised, while FromReactionAnalytic uses lowercase; each goes into a
     * different parameter.
     */
    enum class TypeReactionAnalytic(val value: String) {
        Positive("Like"),
        Negative("Dislike")
    }

    enum class FromReactionAnalytic(val value: String) {
        Positive("like"),
        Negative("dislike")
    }

    /**
     * Every reaction event uses the fixed category "like", whatever the reaction, with the action
     * label and parameter pairs passed through.
     */
    class ReactionAnalyticEvent(
        action: String?,
        vararg additionalParams: Pair<String, String>,
    ) : AnalyticsEvent("like", action, *additionalParams)
}
