/*
 * Tracks how far a NestedScrollView has been scrolled and sends each of the four percent
 * thresholds to AnalyticsScrollTracker once per listener instance. On each scroll callback,
 * onScrollChange computes the seen share of the first child's height. It then picks the highest
 * unreported threshold, and reportScrolledPercent with markPercentsReached emits that threshold
 * and all smaller unreported ones. The per-threshold flags are plain mutable fields that are never
 * reset, so a fresh listener is needed to report again.
 */
package ru.renritec.multiplatform.shared.analytics.scrolltracker

import ru.renritec.multiplatform.shared.analytics.scrolltracker.implementation.AnalyticsScrollTracker
import android.view.View
import androidx.core.widget.NestedScrollView
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.shared.analytics.scrolltracker.interfaces.ScrolledPercent

/**
 * Подписывается как [android.view.View.OnScrollChangeListener] на [NestedScrollView]
 * и отправляет каждый порог прокрутки (ScrolledPercent.PERCENT_25, PERCENT_50, PERCENT_75, PERCENT_100)
 * только один раз. При достижении порога отправляются и все ещё не отправленные меньшие пороги.
 */
class AnalyticsScrollviewListener(
    private val analyticsManager: AnalyticsManager,
    private val view: NestedScrollView,
):View.OnScrollChangeListener {

    /**
     * Each field moves one way only, from UNREACHED to REACHED, and is changed only in
     * markPercentsReached.
     */
    private var stateOf25Percent = ScrolledState.UNREACHED
    private var stateOf50Percent = ScrolledState.UNREACHED
    private var stateOf75Percent = ScrolledState.UNREACHED
    private var stateOf100Percent = ScrolledState.UNREACHED

    /**
     * Every event from this listener goes through this tracker with a fixed screenName of "/moe".
     */
    private val tracker = AnalyticsScrollTracker(
        screenName = "/moe",
        tracker = analyticsManager,
    )

    private fun reportScrolledPercent(scrolledPercent: ScrolledPercent) {
        when(scrolledPercent) {
            ScrolledPercent.PERCENT_25 -> markPercentsReached(ScrolledPercent.PERCENT_25)
            ScrolledPercent.PERCENT_50 -> markPercentsReached(ScrolledPercent.PERCENT_25, ScrolledPercent.PERCENT_50)
            ScrolledPercent.PERCENT_75 -> markPercentsReached(ScrolledPercent.PERCENT_25, ScrolledPercent.PERCENT_50, ScrolledPercent.PERCENT_75)
            ScrolledPercent.PERCENT_100 -> markPercentsReached(ScrolledPercent.PERCENT_25, ScrolledPercent.PERCENT_50, ScrolledPercent.PERCENT_75, ScrolledPercent.PERCENT_100)
        }
    }

    private fun markPercentsReached(vararg scrolledPercents: ScrolledPercent) {
        scrolledPercents.forEach { percent ->
            val currentState = when (percent) {
                // Bound property references let one loop read and write whichever field matches
                // the percent.
                ScrolledPercent.PERCENT_25 -> ::stateOf25Percent
                ScrolledPercent.PERCENT_50 -> ::stateOf50Percent
                ScrolledPercent.PERCENT_75 -> ::stateOf75Percent
                ScrolledPercent.PERCENT_100 -> ::stateOf100Percent
            }
            // This check skips thresholds already sent, so overlapping lists from
            // reportScrolledPercent never produce duplicates.
            if (currentState.get() == ScrolledState.UNREACHED) {
                currentState.set(ScrolledState.REACHED)
                tracker.track(percent)
            }
        }
    }

    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The percent is taken against the first child's full height, because that child holds the
        // scrollable content.
        val scrollHeight = view.getChildAt(0).height
        // Viewport height plus offset over content height. For example, a view 1000 high over a
        // child 4000 high gives 25 at scrollY 0, so the first scroll event already reports 25, and
        // scrollY 3000 gives 100. A child height of 0 yields Infinity, which passes every
        // threshold.
        val percentScrolled =((view.height + scrollY).toFloat() / (scrollHeight.toFloat() / 100.0F))
        percentScrolled.apply {
            when {
                // The branches run from highest to lowest, and when takes only the first match, so
                // one callback selects a single threshold, and lower ones are filled in by
                // reportScrolledPercent.
                100.0F <= this && stateOf100Percent == ScrolledState.UNREACHED -> {
                    reportScrolledPercent(ScrolledPercent.PERCENT_100)
                }
                75.0F <= this && stateOf75Percent == ScrolledState.UNREACHED -> {
                    reportScrolledPercent(ScrolledPercent.PERCENT_75)
                }
                50.0F <= this && stateOf50Percent == ScrolledState.UNREACHED -> {
                    reportScrolledPercent(ScrolledPercent.PERCENT_50)
                }
                25.0F <= this && stateOf25Percent == ScrolledState.UNREACHED -> {
                    reportScrolledPercent(ScrolledPercent.PERCENT_25)
                }
            }
        }

    }

    /**
     * This enum is shared with the Compose tracker in TrackScrollAnalytics, which keeps the same
     * per-threshold flags in MutableState.
     */
    enum class ScrolledState {
        UNREACHED,
        REACHED
    }
}
