package ru.renritec.app.utils

import android.text.TextPaint
import android.text.style.UnderlineSpan

/**
 * Правим span от линков чтоб они не были подчеркнутыми
 */
class URLSpanNoUnderline : UnderlineSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Set after super, which turns underlining on, so this wins.
        ds.isUnderlineText = false
    }
}
