/*
 * Disclaimer link span that keeps URLSpan's click handling but paints its text in the accent
 * colour, read through the holder's context, without underline.
 */
package ru.renritec.rutubecore.ui.adapter.feed.container

import android.text.TextPaint
import android.text.style.URLSpan
import ru.renritec.app.R

class DisclaimerUrlSpan(
    private val holder: ContainerHolder,
    url: String?
) : URLSpan(url) {

    override fun updateDrawState(tp: TextPaint) {
        tp.color = holder.backgroundView.context.resources.getColor(
            R.color.colorAccent, null
        )
        tp.isUnderlineText = false
    }
}
