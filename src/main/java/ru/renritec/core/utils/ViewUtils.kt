package ru.renritec.core.utils

import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.View

/**
 * Truncates the result: 5 dp at density 2.625 is 13.125, giving 13 px.
 */
fun dpToPx(dp: Int, dm: DisplayMetrics) = (dp * dm.density).toInt()

fun dpToPx(dp: Float, dm: DisplayMetrics) = (dp * dm.density).toInt()

/**
 * Обработчик клика, который игнорирует клики, пришедшие в течение debounceTime мс. (по умолчанию 600) после
 * последнего клика
 */
fun View.clickWithDebounce(debounceTime: Long = 600L, action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        var lastClickTime: Long = 0L

        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
            else action()

            // Set only after an accepted click, so ignored clicks don't extend the window.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}
