/*
 * Builds the delete-account option title with one word underlined and tinted in the accent color,
 * or returns plain text when that word can't be placed.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat
import ru.renritec.rutubecore.R
import ru.renritec.uikit.main.R as UikitR

fun getDeleteAccountTitle(context: Context): CharSequence {
    val deleteAccountTitle = context.getString(R.string.channel_delete_option_title)
    val wordToUnderline = context.getString(R.string.channel_delete_option_title_span)

    // The match ignores case.
    val start: Int = deleteAccountTitle.indexOf(wordToUnderline, 0, ignoreCase = true)
    val end: Int = start + wordToUnderline.length
    // Plain title if the word is absent (start is -1) or ends at or past the last character; e.g.
    // a 5-letter word at index 7 in a 12-character title gives end 12, above 11.
    if (start < 0 || end > deleteAccountTitle.length - 1) {
        return deleteAccountTitle
    }

    val spannable = SpannableStringBuilder(deleteAccountTitle)

    spannable.setSpan(
        UnderlineSpan(),
        start,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // Same range as the underline, so both spans cover exactly the matched word.
    spannable.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, UikitR.color.colorAccent)),
        start,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return spannable
}
