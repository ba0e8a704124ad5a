/*
 * Filters text input so that only letters and whitespace are kept.
 */
package ru.renritec.app.ui.view

import android.text.InputFilter
import android.text.Spanned

class LetterInputFilter : InputFilter {

    override fun filter(
        source: CharSequence?, start: Int, end: Int, dest: Spanned?,
        dstart: Int, dend: Int
    ): CharSequence? = source?.let {
        val sb = StringBuilder()
        for (index in it) {
            if (Character.isLetter(index) || index.isWhitespace()) {
                sb.append(index)
            }
        }
        sb
    }
}
