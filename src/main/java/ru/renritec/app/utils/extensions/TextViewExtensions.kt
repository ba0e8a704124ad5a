/*
 * Reports whether a TextView's text is cut with an ellipsis, judged only by its last laid-out
 * line.
 */
package ru.renritec.app.utils.extensions

import android.widget.TextView

/**
 * Показывает есть ли у [TextView] троеточие
 */
fun TextView.hasEllipsize(): Boolean {
    // Before a layout exists the answer is false.
    layout?.let { layout ->
        val lines = layout.lineCount

        if (lines < 0) return false

        val ellipsisCount = layout.getEllipsisCount(lines - 1)
        return ellipsisCount > 0
    }
    return false
}
