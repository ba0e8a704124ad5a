package ru.renritec.communicationpopup.main.presentation

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.text.style.URLSpan
import androidx.annotation.ColorInt
import androidx.core.text.HtmlCompat

/**
 * Written from its callers (the popup header and disclaimer items): parses the HTML text of a
 * communication element and styles it for [ru.renritec.uikit.main.view.HtmlText]. The whole text
 * gets [color] and, when given, [typeface]; every link gets [linkColor] and, when given,
 * [linkTypeface], and stays clickable.
 */
internal fun String.toSpannableString(
    @ColorInt color: Int,
    typeface: Typeface? = null,
    @ColorInt linkColor: Int,
    linkTypeface: Typeface? = null,
): Spanned {
    val spannable = SpannableString(HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY))
    spannable.setSpan(ForegroundColorSpan(color), 0, spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    typeface?.let { spannable.setSpan(TypefaceStyleSpan(it), 0, spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
    // Links are re-created so their colour and typeface win over the body styling above.
    for (link in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
        val start = spannable.getSpanStart(link)
        val end = spannable.getSpanEnd(link)
        spannable.removeSpan(link)
        spannable.setSpan(StyledUrlSpan(link.url, linkColor, linkTypeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}

private class TypefaceStyleSpan(private val typeface: Typeface) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}

private class StyledUrlSpan(
    url: String,
    @ColorInt private val linkColor: Int,
    private val linkTypeface: Typeface?,
) : URLSpan(url) {
    override fun updateDrawState(paint: TextPaint) {
        super.updateDrawState(paint)
        paint.color = linkColor
        linkTypeface?.let { paint.typeface = it }
    }
}
