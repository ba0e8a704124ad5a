/*
 * A toggleable action button that shows BOOKMARK when unmarked and BOOKMARK_MARKED when marked.
 * Its default model is ActionButtonModel(7, null, null, false).
 */
package ru.ralratix.feed.ui.overlay.base.widget.button.action

import actionbutton.ActionButtonModel
import actionbutton.ActionIcon
import actionbutton.BaseActionButtonView
import android.content.Context
import android.util.AttributeSet

class BaseBookmarkActionButtonView(
    context: Context,
    attributeSet: AttributeSet?,
) : BaseActionButtonView(context, attributeSet) {

    override val markedIconEnum = ActionIcon.BOOKMARK_MARKED

    override val unmarkedIconEnum = ActionIcon.BOOKMARK

    override val toggleable = true

    override fun getDefaultModel(): ActionButtonModel = ActionButtonModel(7, null, null, false)
}
