/*
 * View helpers for an ancestor test over the parent chain and dp-to-pixel conversion.
 */
package ru.renritec.app.utils.extensions

import android.view.View

fun View.oneOfParents(parentView: View): Boolean {
    var currentParent = parent
    while (currentParent != null) {
        if (currentParent == parentView) return true
        currentParent = currentParent.parent
    }
    return false
}

fun View.dpToPx(dp: Int): Int {
    // Truncates the result, e.g. 10 dp at density 2.75 gives 27 px.
    return (dp * this.resources.displayMetrics.density).toInt()
}
