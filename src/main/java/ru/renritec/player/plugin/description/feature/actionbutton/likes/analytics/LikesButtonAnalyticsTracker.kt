/*
 * Reports like and dislike reactions to two analytics pipelines. trackReaction builds a legacy
 * "like" event from the caller's previous likes state, the SetLike action and an authorization
 * flag. trackReactionClick gathers its own inputs: the current video from the player events
 * holder, like and dislike flags from the likes store, and login state from the authorization
 * manager. It then sends at most one typed event through the newer manager. The two methods share
 * no state, and each call reads its inputs afresh.
 */
package ru.renritec.player.plugin.description.feature.actionbutton.likes.analytics

import ru.renritec.analytics.core.ContentType
import ru.renritec.analytics.legacy.LegacyAnalyticsManager
import ru.renritec.analytics.legacy.events.BaseAnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.likes.store.LikesStoreState as LikesState
import ru.renritec.multiplatform.shared.video.likes.store.LikesStore
import ru.renritec.multiplatform.shared.video.likes.store.LikesStoreAction as LikesStoreActions
import ru.renritec.multiplatform.shared.video.likes.store.isDisliked
import ru.renritec.multiplatform.shared.video.likes.store.isLiked
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder as PlayerEventsHolder
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getContentType

public class LikesButtonAnalyticsTracker(
    private val oldAnalyticsManager: LegacyAnalyticsManager,
    private val authorizationManager: AuthorizationManager,
    private val analyticsManager: AnalyticsManager,
    private val playerEventsHolder: PlayerEventsHolder,
    private val likesStore: LikesStore,
) {


    /**
     * The event name is fixed to "like"; the action string and the key-value pairs are passed
     * straight to the base event.
     */
    private class LikeAnalyticEvent(action: String?, vararg params: Pair<String, Any?>) : BaseAnalyticsEvent("like", action, *params)

    /**
     * Each enum's value is the exact string sent in analytics, so Type uses capitalized values and
     * From uses lowercase ones; renaming a value changes the reported data.
     */
    public enum class ActionReactionAnalytic(public val value: String) {
        Click("click"),
        Remove("remove"),
        Try("try")
    }

    public enum class TypeReactionAnalytic(public val value: String) {
        Like("Like"),
        Dislike("Dislike")
    }

    public enum class FromReactionAnalytic(public val value: String) {
        Like("like"),
        Dislike("dislike")
    }

    public fun trackReaction(prevState: LikesState, action: LikesStoreActions.SetLike, isAuthorized: Boolean) {
        // Authorization is checked first, so a logged-out user who picks the already-active emoji
        // reports "try", not "remove".
        val actionReaction: String = if (!isAuthorized) {
            ActionReactionAnalytic.Try.value
        } else if (action.emojiId == prevState.emojiId) {
            ActionReactionAnalytic.Remove.value
        } else {
            ActionReactionAnalytic.Click.value
        }
        val params: Array<Pair<String, Any?>> = arrayOf(
            "video_id"  to  action.videoId,
            "type"      to  if (action.emojiId != prevState.defaultPositiveId) {
                TypeReactionAnalytic.Dislike
            } else {
                TypeReactionAnalytic.Like
            }.value,
            "from"      to  if (action.emojiId != prevState.defaultPositiveId) {
                FromReactionAnalytic.Dislike
            } else {
                FromReactionAnalytic.Like
            }.value,
            "mode"      to  "one",
        )
        oldAnalyticsManager.logEvent(
            LikeAnalyticEvent(
                action = actionReaction,
                *params,

            )
        )
    }

    public fun trackReactionClick(isClick: Boolean) {
        // Nothing is tracked unless the current play options are a video.
        val options = playerEventsHolder.playOptions.value as? PlayOptions.Video ?: return
        val contentType = options.getContentType()
        val videoId = options.videoId
        // The flags come from the store state at the moment of the call, not from the result of
        // the tap being reported.
        val isLike = likesStore.observeState().value.isLiked
        val isDislike = likesStore.observeState().value.isDisliked
        // For a logged-out user, only shorts content sends an event; other content sends nothing.
        if (authorizationManager.isLoggedIn().not()) {
            if (contentType.isShorts) {
                analyticsManager.trackEvent(
                    LikeAnalyticEvents.ShortsUnauthorized(
                        videoId,
                        contentType
                    )
                )
            }
        } else if (isClick && isLike.not()) {
            // When isClick is true the like button was tapped, and a video that is not liked yet
            // reports an added like.
            analyticsManager.trackEvent(
                event = LikeAnalyticEvents.LikeClick(
                    videoId = videoId,
                    contentType = contentType
                )
            )
        } else if (isClick && isLike) {
            analyticsManager.trackEvent(
                event = LikeAnalyticEvents.LikeRemove(
                    videoId = videoId,
                    contentType = contentType
                )
            )
        } else if (isDislike.not()) {
            // When isClick is false the tap is treated as a dislike; with no dislike currently set
            // it reports DislikeClick, otherwise the next branch reports DislikeRemove.
            analyticsManager.trackEvent(
                event = LikeAnalyticEvents.DislikeClick(
                    videoId = videoId,
                    contentType = contentType
                )
            )
        } else if (isDislike) {
            analyticsManager.trackEvent(
                event = LikeAnalyticEvents.DislikeRemove(
                    videoId = videoId,
                    contentType = contentType
                )
            )
        }
    }
}
