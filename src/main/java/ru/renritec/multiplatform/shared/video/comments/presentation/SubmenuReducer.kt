/*
 * Turns submenu actions into one-shot effects without changing the screen state. reduce returns
 * the incoming state unchanged together with the effect chosen by resolveCommentsContentEffect.
 * ShowSubmenu is expanded into a titled list of localized entries through the ResourcesProvider,
 * and Complain is forwarded with its comment.
 */
package ru.renritec.multiplatform.shared.video.comments.presentation

import ru.renritec.multiplatform.core.mvicore.Reducer
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsEffect
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState
import ru.renritec.multiplatform.shared.video.comments.SubmenuAction
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentsSubmenuItem

class SubmenuReducer(
    private val resourcesProvider: ResourcesProvider,
) : Reducer<CommentsScreenState, CommentsAction, CommentsEffect> {

    override fun reduce(
        state: CommentsScreenState,
        action: CommentsAction,
    ): Pair<CommentsScreenState?, CommentsEffect?> {
        // For a SubmenuAction the same state instance is returned, so the state is never modified
        // here. Any other action yields null for both the state and the effect.
        return if (action is SubmenuAction) {
            state to resolveCommentsContentEffect(action)
        } else {
            null to null
        }
    }

    private fun resolveCommentsContentEffect(action: SubmenuAction): CommentsEffect? {
        // SubmenuAction subtypes other than ShowSubmenu and Complain produce no effect.
        return when (action) {
            is SubmenuAction.ShowSubmenu -> showSubmenu(action.comment, action.items)
            is SubmenuAction.Complain -> CommentsEffect.Complain(action.comment)
            else -> null
        }
    }

    private fun showSubmenu(
        comment: CommentItem,
        items: List<CommentsSubmenuItem.ItemType>,
    ): CommentsEffect {
        // Each requested item type becomes one entry, keeping the input order, with its title
        // resolved to a string and the target comment attached. An empty list gives a menu with no
        // entries.
        val submenuItems = items.map {
            CommentsSubmenuItem(
                title = resourcesProvider.getString(it.title),
                comment = comment,
                type = it
            )
        }
        return CommentsEffect.ShowSubmenu(
            title = resourcesProvider.getString(MR.strings.comments_submenu_actions),
            comment = comment,
            items = ArrayList(submenuItems),
        )
    }
}
