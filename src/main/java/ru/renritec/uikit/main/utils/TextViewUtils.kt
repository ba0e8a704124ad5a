/*
 * Marks a text input layout as required by appending a colored asterisk to its hint.
 */
package ru.renritec.uikit.main.utils

import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import ru.renritec.uikit.main.view.textfield.CustomTextInputLayout

fun CustomTextInputLayout.markRequired(
    @ColorInt
    color: Int
) {
    val builder = SpannableStringBuilder().apply {
        // endIndex is the hint length before the suffix, so the span covers only " *"; for hint
        // "Name" it spans 4 to 6.
        val endIndex = this.append(hint).length

        ForegroundColorSpan(color).let { style ->
            this.append(" *")
            this.setSpan(style, endIndex, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    hint =  SpannedString(builder)
}
