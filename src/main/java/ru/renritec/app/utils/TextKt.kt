/*
 * Builds spannable text with an inline drawable. A placeholder character is appended and covered
 * by an image span whose drawable is sized to its intrinsic bounds.
 */
package ru.renritec.app.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import unnamed.CenteredImageSpan

fun textWithImage(context: Context, text: String?, @DrawableRes imageRes: Int): SpannableString {
    val drawable = ContextCompat.getDrawable(context, imageRes)
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    return (drawable?.let { ImageSpan(it, DynamicDrawableSpan.ALIGN_BASELINE) }).let {
        // For the text "ab", the string is "ab P " with non-breaking spaces and has length 5. The
        // span covers index 3, the P placeholder, and null text gives just the suffix.
        SpannableString("${text.orEmpty()}\u00A0P\u00A0").apply {
            if (length >= 2) {
                setSpan(it, length - 2, length - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }
}

fun SpannableStringBuilder.spansAppend(context: Context, @DrawableRes imageRes: Int): SpannableStringBuilder {
    this.append("\u00A0I")
    val drawable = ContextCompat.getDrawable(context, imageRes)
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    drawable?.let {
        this.setSpan(
            CenteredImageSpan(it),
            this.length - 1, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
    return this
}
