/*
 * Turns a reaction interaction on a video into one analytics event sent through AppPreferences.
 * logReaction first picks the action: try for non-clicks, remove when the click hits the reaction
 * that is already selected, and click otherwise. It then builds a LikeAnalytic carrying the user
 * id and cid from the same AppPreferences, the video id, a reaction name, whether the reaction
 * sits in likes or dislikes, and single or set mode. findReaction resolves which ReactionItem the
 * info points to and is called several times for one event.
 */
package ru.renritec.app.manager.analytics.likes

import ru.renritec.multiplatform.shared.video.likes.analytics.ReactionEventLogger
import U5.ReactionItem
import Y2.AppPreferences
import a3.AnalyticEvent
import ru.renritec.multiplatform.shared.video.likes.controller.ReactionInfo
import ru.renritec.multiplatform.shared.video.likes.controller.ReactionState

/**
 * Реализация логгирования событий реакций
 * @property analyticsManager AppPreferences
 */
internal class ReactionEventLoggerImpl(private val analyticsManager: AppPreferences) :
    ReactionEventLogger {
    private companion object {
        /**
         * Event name passed to AnalyticEvent for every event this class sends.
         */
        private const val LIKE = "like"
    }

    override fun logReaction(
        videoId: String,
        info: ReactionInfo,
        state: ReactionState,
        isClick: Boolean
    ) {
        val action = when {
            // Non-click calls log try whatever the state holds.
            !isClick -> ActionReactionAnalytic.Try
            // In single mode, remove also fires when the selected id sits on the tapped side. For
            // example, if selectedId "a" is in likes and info is a like, this holds even if likeId
            // is not "a".
            findReaction(info, state)?.id == state.selectedId ||
                (state.likes.any { it.id == state.selectedId } && info is ReactionInfo.SingleReaction && info.isLike) ||
                (state.dislikes.any { it.id == state.selectedId } && info is ReactionInfo.SingleReaction && !info.isLike) -> ActionReactionAnalytic.Remove

            else -> ActionReactionAnalytic.Click
        }

        // The from value is like only when the resolved reaction's id is found in likes; an
        // unresolved reaction also gives dislike.
        analyticsManager.sendEvent(
            LikeAnalytic(
                action.value,
                "user_id" to analyticsManager.getUserId(),
                "cid" to analyticsManager.getCid(),
                "video_id" to videoId,
                "type" to when {
                    // Remove reports the name of the currently selected item, searched in likes
                    // then dislikes. Other actions report the resolved reaction's name. An empty
                    // string is used when nothing matches.
                    action == ActionReactionAnalytic.Remove -> (state.likes.find { it.id == state.selectedId }
                        ?: state.dislikes.find { it.id == state.selectedId })?.name
                        ?: ""

                    else -> findReaction(info, state)?.name ?: ""
                },
                "from" to if (state.likes.any { findReaction(info, state)?.let { r -> it.id == r.id } == true }) FromReactionAnalytic.Like.value else FromReactionAnalytic.Dislike.value,
                "mode" to when (info) {
                    is ReactionInfo.SingleReaction -> ModeReactionAnalytic.One.value
                    is ReactionInfo.SetReaction -> ModeReactionAnalytic.Set.value
                }
            )
        )
    }

    private fun findReaction(
        reactionInfo: ReactionInfo,
        reactionState: ReactionState
    ): ReactionItem? {
        return when (reactionInfo) {
            is ReactionInfo.SingleReaction -> when {
                // Single mode ignores selectedId and uses likeId or dislikeId depending on isLike.
                // It yields null when no item has that id.
                reactionInfo.isLike -> reactionState.likes.find { it.id == reactionState.likeId }
                else -> reactionState.dislikes.find { it.id == reactionState.dislikeId }
            }

            is ReactionInfo.SetReaction -> {
                // Likes are searched first, so an id present in both lists resolves to the like
                // item.
                reactionState.likes.find { it.id == reactionInfo.id }
                    ?: reactionState.dislikes.find { it.id == reactionInfo.id }
            }
        }
    }

    /**
     * Событие аналитики RR
     * @param value String
     * @param params Array<out Pair<String, Any?>>
     * @constructor
     */
    private class LikeAnalytic(
        value: String?,
        vararg params: Pair<String, Any?>
    ) : AnalyticEvent(LIKE, value, *params)

    /**
     * Действие
     * @property value String
     * @constructor
     */
    enum class ActionReactionAnalytic(val value: String) {
        /**
         * The value string is sent as the event value.
         */
        Click("click"), Remove("remove"), Try("try")
    }

    /**
     * Режим
     * @property value String
     * @constructor
     */
    enum class ModeReactionAnalytic(val value: String) {
        /**
         * Picked from the ReactionInfo subtype.
         */
        One("one"), Set("set")
    }

    /**
     * Источник
     * @property value String
     * @constructor
     */
    enum class FromReactionAnalytic(val value: String) {
        Like("like"), Dislike("dislike")
    }
}
