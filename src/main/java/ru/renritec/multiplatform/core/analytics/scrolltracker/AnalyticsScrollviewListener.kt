/*
 * Turns the vertical scroll position of a ScrollView or NestedScrollView into one-time depth
 * events at 25, 50, 75 and 100 percent. On each scroll change it measures how much of the first
 * child has been seen down to the bottom of the viewport. It then picks the highest unreached
 * threshold and reports it together with every lower threshold that is still unreached, in
 * ascending order. The four threshold flags are shared by these methods, so each event fires at
 * most once per listener instance.
 */
package ru.renritec.multiplatform.core.analytics.scrolltracker

import android.view.View
import android.widget.FrameLayout
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.core.analytics.scrolltracker.implementation.AnalyticsScrollTracker
import ru.renritec.multiplatform.core.analytics.scrolltracker.interfaces.AnalyticsScrollTracker
import ru.renritec.multiplatform.core.analytics.scrolltracker.interfaces.ScrolledPercent

/**
 * Класс-помощник для отправки аналитики скролла из NestedScrollView и ScrollView.
 */
class AnalyticsScrollviewListener(
    private val analyticsManager: AnalyticsManager,
    private val screenName: String,
    private val view: FrameLayout,
) : View.OnScrollChangeListener {

    private val tracker: AnalyticsScrollTracker = AnalyticsScrollTracker(
        tracker = analyticsManager,
        screenName = screenName
    )

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val contentHeight = view.getChildAt(0).height
        // Percent of content seen down to the bottom edge: a viewport of 1000, scrollY of 500 and
        // content of 3000 give 1500 / 30 = 50.
        val scrolledPercent = (view.height + scrollY) / (contentHeight / 100F)
        resolveScrollEvent(scrolledPercent)
    }

    /**
     * Flags only move from UNREACHED to REACHED and are never reset, so each threshold is reported
     * once.
     */
    private var stateOf25Percent = ScrolledState.UNREACHED
    private var stateOf50Percent = ScrolledState.UNREACHED
    private var stateOf75Percent = ScrolledState.UNREACHED
    private var stateOf100Percent = ScrolledState.UNREACHED

    /**
     * Checks from 100 downward, so a jump straight past several marks selects the highest one; for
     * example, 80 percent with nothing reached selects 75, which also reports 25 and 50.
     */
    private fun resolveScrollEvent(scrolledPercent: Float) {
        //Ничего страшного, что они придут вместе. Просто будет выстреливать 4 события само ок

        if (100f <= scrolledPercent && stateOf100Percent == ScrolledState.UNREACHED) {
            fallThroughScrollTracking(ScrolledPercent.PERCENT_100)
        } else if (75f <= scrolledPercent && stateOf75Percent == ScrolledState.UNREACHED) {
            fallThroughScrollTracking(ScrolledPercent.PERCENT_75)
        } else if (50f <= scrolledPercent && stateOf50Percent == ScrolledState.UNREACHED) {
            fallThroughScrollTracking(ScrolledPercent.PERCENT_50)
        } else if (25f <= scrolledPercent && stateOf25Percent == ScrolledState.UNREACHED) {
            fallThroughScrollTracking(ScrolledPercent.PERCENT_25)
        }
    }

    /**
     * Marks and reports each listed threshold that is still unreached, in the order given, and
     * skips any that were already sent.
     */
    private fun trackStates(vararg states: ScrolledPercent) {
        states.forEach {
            val state = stateReferenceByName(it)
            if (state.get() == ScrolledState.UNREACHED) {
                state.set(ScrolledState.REACHED)
                tracker.track(it)
            }
        }
    }

    /**
     * Expands a threshold into itself plus every lower one, in ascending order.
     */
    private fun fallThroughScrollTracking(state: ScrolledPercent) {
        when (state) {
            ScrolledPercent.PERCENT_25 -> {
                trackStates(
                    ScrolledPercent.PERCENT_25,
                )
            }

            ScrolledPercent.PERCENT_50 -> {
                trackStates(
                    ScrolledPercent.PERCENT_25,
                    ScrolledPercent.PERCENT_50
                )
            }

            ScrolledPercent.PERCENT_75 -> {
                trackStates(
                    ScrolledPercent.PERCENT_25,
                    ScrolledPercent.PERCENT_50,
                    ScrolledPercent.PERCENT_75
                )
            }

            ScrolledPercent.PERCENT_100 -> {
                trackStates(
                    ScrolledPercent.PERCENT_25,
                    ScrolledPercent.PERCENT_50,
                    ScrolledPercent.PERCENT_75,
                    ScrolledPercent.PERCENT_100
                )
            }
        }
    }

    /**
     * Returns the property reference so that trackStates can read and write the matching flag in
     * one generic way.
     */
    private fun stateReferenceByName(state: ScrolledPercent) = when (state) {
        ScrolledPercent.PERCENT_25 -> ::stateOf25Percent
        ScrolledPercent.PERCENT_50 -> ::stateOf50Percent
        ScrolledPercent.PERCENT_75 -> ::stateOf75Percent
        ScrolledPercent.PERCENT_100 -> ::stateOf100Percent
    }

    enum class ScrolledState {
        UNREACHED,
        REACHED
    }
}
