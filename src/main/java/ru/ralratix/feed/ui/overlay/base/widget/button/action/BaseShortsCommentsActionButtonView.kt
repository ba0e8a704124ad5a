/*
 * A non-toggleable action button whose marked and unmarked icons are both COMMENT, so the icon
 * looks the same in either state. Its default model is ActionButtonModel(7, null, null, false).
 */
package ru.ralratix.feed.ui.overlay.base.widget.button.action

import actionbutton.ActionButtonModel
import actionbutton.ActionIcon
import actionbutton.BaseActionButtonView
import android.content.Context
import android.util.AttributeSet

class BaseShortsCommentsActionButtonView(
    context: Context,
    attributeSet: AttributeSet?,
) : BaseActionButtonView(context, attributeSet) {

    override val markedIconEnum = ActionIcon.COMMENT

    override val unmarkedIconEnum = ActionIcon.COMMENT

    override val toggleable = false

    override fun getDefaultModel(): ActionButtonModel = ActionButtonModel(7, null, null, false)
}
