/*
 * A URL span that draws links without an underline and, on click, passes the span's URL to the
 * given listener instead of running URLSpan's default handling.
 */
package ru.renritec.common.showcase.utils

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View

class URLSpanNoUnderline(url: String, private val linkClickListener: (String) -> Unit) :
    URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        val url = getURL()
        linkClickListener.invoke(url)
    }
}
