package ru.renritec.core.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Written from its callers (the denied-reason screen): each phrase is looked for in the text the
 * view already shows and made clickable with its action; a phrase the text does not hold gets no
 * span. The movement method is set so the spans take taps.
 */
fun TextView.setTextWithLinks(links: List<Pair<String, (View) -> Unit>>) {
    val spannable = SpannableString(text)
    links.forEach { (phrase, action) ->
        val start = spannable.indexOf(phrase)
        if (start >= 0) {
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) = action(widget)
                },
                start,
                start + phrase.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}
