/*
 * Turns scroll offsets into one-time milestone callbacks at 25, 50, 75 and 100 percent of the
 * content seen. onScrollChange measures how far the bottom of the visible area reaches into the
 * first child and passes it to resolveScrollEvent. That method fires every milestone crossed and
 * keeps the highest percent reached so far.
 */
package ru.renritec.multiplatform.shared.analytics.scrolltracker

import android.view.View
import android.view.ViewGroup
import ru.renritec.multiplatform.shared.analytics.scrolltracker.interfaces.ScrolledPercent

internal class AnalyticsScrollViewListenerNew(
    private val view: ViewGroup,
    private val onScrolled: ((ScrolledPercent) -> Unit),
) : View.OnScrollChangeListener {
    private var lastScrolledPercent: Float = 0f

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The v argument is ignored; the measurement always uses the container given to the
        // constructor. If it has no child yet, the event is dropped.
        val container = view.getChildAt(0)
        val contentHeight: Int = container?.height ?: return

        if (contentHeight == 0) {
            // Если на экране ничего не отображается - пропускаем скроллинг
            return
        }

        // The result is the share of content above the visible bottom edge. For example, scrollY
        // 300, view height 500 and content 1600 give 800 / 16 = 50.
        val percent: Float = (scrollY + view.height) / (contentHeight / 100f)
        resolveScrollEvent(percent)
    }

    fun resolveScrollEvent(percent: Float) {
        // A jump from 10 to 80 fires 25, 50 and 75 in that order within one call.
        if (percent >= 25 && lastScrolledPercent < 25) {
            // 25%
            onScrolled(ScrolledPercent.PERCENT_25)
        }
        if (percent >= 50 && lastScrolledPercent < 50) {
            // 50%
            onScrolled(ScrolledPercent.PERCENT_50)
        }
        if (percent >= 75 && lastScrolledPercent < 75) {
            // 75%
            onScrolled(ScrolledPercent.PERCENT_75)
        }
        if (percent >= 100 && lastScrolledPercent < 100) {
            // 100%
            onScrolled(ScrolledPercent.PERCENT_100)
        }

        // The stored value only grows, so scrolling back up and down again never repeats a
        // milestone for this listener instance.
        if (percent > lastScrolledPercent) {
            lastScrolledPercent = percent
        }
    }
}
