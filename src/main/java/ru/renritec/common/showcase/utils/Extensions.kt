/*
 * Helpers for RecyclerView scrolling and state, TextView text highlighting and list element
 * replacement.
 */
package ru.renritec.common.showcase.utils

import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.widget.TextView
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * @param scrollUp если true, скорость скролла рассчитывается от текущего вертикального смещения списка
 */
fun RecyclerView.scrollSmoothToPosition(position: Int, snapMode: Int = LinearSmoothScroller.SNAP_TO_START, scrollUp: Boolean = false, animate: Boolean = true) {
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return snapMode
        }
        override fun getHorizontalSnapPreference(): Int {
            return snapMode
        }
        // With scrollUp the whole current vertical offset is covered in about 300 ms: an offset of
        // 1500 px gives 0.2 ms per pixel, so a longer offset scrolls faster per pixel.
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return if (scrollUp) {
                300f / this@scrollSmoothToPosition.computeVerticalScrollOffset()
            } else super.calculateSpeedPerPixel(displayMetrics)
        }
        override fun calculateTimeForScrolling(dx: Int): Int {
            // Without animation, scrolling takes a fixed 100 ms and deceleration 50 ms, whatever
            // the distance.
            return if (animate) super.calculateTimeForScrolling(dx) else 100
        }

        override fun calculateTimeForDeceleration(dx: Int): Int {
            return if (animate) super.calculateTimeForDeceleration(dx) else 50
        }
    }.apply {
        targetPosition = position
    }
    // Nothing happens when no layout manager is attached.
    layoutManager?.startSmoothScroll(smoothScroller)
}

/**
 * Функция которая сохранит состояние [RecyclerView.LayoutManager]
 */
fun RecyclerView.LayoutManager.getInstanceState(): Parcelable? {
    return onSaveInstanceState()
}

/**
 * Функция которая восставноит вроллинг после восставноения вьюхи
 */
fun RecyclerView.LayoutManager.setInstanceState(value: Parcelable?) {
    // With no saved state the list is moved to the top rather than left where it is.
    if (value == null) {
        scrollToPosition(0)
        return
    }
    onRestoreInstanceState(value)
}

fun TextView.highlightPart(part: String) {
    if (text.isEmpty()) return
    if (text.contains(part).not()) return

    val spannableText = SpannableString(text).apply {
        // Only the first occurrence of part is colored, using the TextView's default link text
        // color.
        val start = text.toString().indexOf(part)
        val end = start + part.length
        setSpan(ForegroundColorSpan(linkTextColors.defaultColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    setText(spannableText, TextView.BufferType.NORMAL)
}

inline fun <T> List<T>.replace(newValue: T, block: (T) -> Boolean): List<T> {
    // Builds a new list and leaves the receiver unchanged: listOf(1, 2, 1).replace(9) { it == 1 }
    // gives [9, 2, 9].
    val list = ArrayList<T>(if (this is Collection<*>) this.size else 10)
    for (item in this) {
        val itemToAdd = if (block(item)) newValue else item
        list.add(itemToAdd)
    }
    return list
}
