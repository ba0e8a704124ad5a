/*
 * Description text view for shorts that marks hashtags, URLs and email addresses as links. Its
 * constructor registers the three link modes, tints them, sets a click handler and a movement
 * method; the two setters only store the given callbacks in private fields.
 */
package ru.ralratix.feed.ui.overlay.base.widget.info.description.autolink

import android.content.Context
import android.util.AttributeSet

import callback.ActionCallback
import callback.NotificationCallback

import linkify.EmailMode
import linkify.HashtagMode
import linkify.LinkMovementHandler
import linkify.LinkifyTextView
import linkify.UrlMode

import ru.renritec.app.R

import theme.ThemeAttrs

class ShortsAutoLinkTextView(
    context: Context,
    attrs: AttributeSet?,
) : LinkifyTextView(context, attrs) {

    private var autoLinkClickListener: NotificationCallback? = null
    private var noneHashtagClickListener: ActionCallback? = null

    init {
        modes.addAll(arrayOf(HashtagMode))
        modes.addAll(arrayOf(UrlMode))
        modes.addAll(arrayOf(EmailMode))

        // All three modes resolve the same accent attribute from the theme of the passed context,
        // so they always share one colour.
        setHashTagModeColor(ThemeAttrs.resolveColor(R.attr.shortsSdk_colorAccent, context))
        setUrlModeColor(ThemeAttrs.resolveColor(R.attr.shortsSdk_colorAccent, context))
        setEmailModeColor(ThemeAttrs.resolveColor(R.attr.shortsSdk_colorAccent, context))

        linkClickHandler = kotlin.collections.a_2(this, 14)

        movementMethod = LinkMovementHandler(this)
    }

    fun setOnAutoLinkClickListener(listener: NotificationCallback) {
        autoLinkClickListener = listener
    }

    fun setOnNoneHashtagClickListener(listener: ActionCallback) {
        noneHashtagClickListener = listener
    }
}
