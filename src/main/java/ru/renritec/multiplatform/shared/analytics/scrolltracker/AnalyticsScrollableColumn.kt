/*
 * Turns a Compose ScrollState into one-time analytics events for the 25, 50, 75 and 100 percent
 * scroll thresholds. A derived percentage is recomputed from the scroll position. A LaunchedEffect
 * keyed on that percentage picks the highest threshold that is reached but not yet flagged.
 * reportReachedPercents then expands that choice to the threshold and every smaller one, and
 * markPercentsReached flips each UNREACHED flag to REACHED and calls onScrolledPercent. The four
 * remembered flags are the only shared state, so each threshold fires at most once per
 * composition.
 */
package ru.renritec.multiplatform.shared.analytics.scrolltracker

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import ru.renritec.multiplatform.shared.analytics.scrolltracker.AnalyticsScrollviewListener.ScrolledState
import ru.renritec.multiplatform.shared.analytics.scrolltracker.interfaces.ScrolledPercent

/**
 * Composable-фасад для трекинга прокрутки.
 */
@Composable
fun ScrollState.TrackScrollAnalytics(
    scrollHeight: Int,
    onScrolledPercent: (ScrolledPercent) -> Unit
) {
    // Минимально необходимые метрики для сценариев прогресса трекинга.
    val scrolledState25Percent = remember { mutableStateOf(ScrolledState.UNREACHED) }
    // The flags survive recomposition through remember, but they start again as UNREACHED if this
    // composable leaves composition and comes back.
    val scrolledState50Percent = remember { mutableStateOf(ScrolledState.UNREACHED) }
    val scrolledState75Percent = remember { mutableStateOf(ScrolledState.UNREACHED) }
    val scrolledState100Percent = remember { mutableStateOf(ScrolledState.UNREACHED) }
    // The visible height is added to both the offset and the scroll range, so the value is the
    // share of content that has been seen. For example, value 500, maxValue 1000 and scrollHeight
    // 1000 give 1500 / (2000 / 100) = 75. At value == maxValue the result is exactly 100.
    val percentScrolled = remember {
        derivedStateOf { (value.toFloat() + scrollHeight) / ((maxValue.toFloat() + scrollHeight) / 100f) }
    }

    // Reading the derived value here subscribes this composition to it, so the effect restarts
    // whenever the percentage changes.
    LaunchedEffect(percentScrolled.getPercentValue()) {
        //Отправлять следить только когда скроллим
        if (this@TrackScrollAnalytics.value == 0) return@LaunchedEffect

        // Thresholds are tested from highest to lowest, so a single jump lands in the largest
        // reached branch, and reportReachedPercents fills in the smaller ones.
        if (percentScrolled.getPercentValue() >= 100f && scrolledState100Percent.value == ScrolledState.UNREACHED) {
            reportReachedPercents(
                onScrolledPercent,
                scrolledState25Percent,
                scrolledState50Percent,
                scrolledState75Percent,
                scrolledState100Percent,
                ScrolledPercent.PERCENT_100,
            )
        } else if (percentScrolled.getPercentValue() >= 75f && scrolledState75Percent.value == ScrolledState.UNREACHED) {
            // For example, a jump from 10% to 80% with nothing reported yet enters this branch and
            // emits 25, 50 and 75, in that order.
            reportReachedPercents(
                onScrolledPercent,
                scrolledState25Percent,
                scrolledState50Percent,
                scrolledState75Percent,
                scrolledState100Percent,
                ScrolledPercent.PERCENT_75,
            )
        } else if (percentScrolled.getPercentValue() >= 50f && scrolledState50Percent.value == ScrolledState.UNREACHED) {
            reportReachedPercents(
                onScrolledPercent,
                scrolledState25Percent,
                scrolledState50Percent,
                scrolledState75Percent,
                scrolledState100Percent,
                ScrolledPercent.PERCENT_50,
            )
        } else if (percentScrolled.getPercentValue() >= 25f && scrolledState25Percent.value == ScrolledState.UNREACHED) {
            reportReachedPercents(
                onScrolledPercent,
                scrolledState25Percent,
                scrolledState50Percent,
                scrolledState75Percent,
                scrolledState100Percent,
                ScrolledPercent.PERCENT_25,
            )
        }
    }
}

/**
 * Отмечает достигнутый порог и все меньшие пороги, сообщая о каждом ещё не достигнутом.
 */
private fun reportReachedPercents(
    onScrolledPercent: (ScrolledPercent) -> Unit,
    stateOf25Percent: MutableState<ScrolledState>,
    stateOf50Percent: MutableState<ScrolledState>,
    stateOf75Percent: MutableState<ScrolledState>,
    stateOf100Percent: MutableState<ScrolledState>,
    scrolledPercent: ScrolledPercent,
) {
    // Every threshold maps to itself plus all lower thresholds, in ascending order, so callbacks
    // always arrive in increasing percent order.
    when (scrolledPercent) {
        ScrolledPercent.PERCENT_25 -> markPercentsReached(
            onScrolledPercent, stateOf25Percent, stateOf50Percent, stateOf75Percent, stateOf100Percent,
            ScrolledPercent.PERCENT_25,
        )
        ScrolledPercent.PERCENT_50 -> markPercentsReached(
            onScrolledPercent, stateOf25Percent, stateOf50Percent, stateOf75Percent, stateOf100Percent,
            ScrolledPercent.PERCENT_25, ScrolledPercent.PERCENT_50,
        )
        ScrolledPercent.PERCENT_75 -> markPercentsReached(
            onScrolledPercent, stateOf25Percent, stateOf50Percent, stateOf75Percent, stateOf100Percent,
            ScrolledPercent.PERCENT_25, ScrolledPercent.PERCENT_50, ScrolledPercent.PERCENT_75,
        )
        ScrolledPercent.PERCENT_100 -> markPercentsReached(
            onScrolledPercent, stateOf25Percent, stateOf50Percent, stateOf75Percent, stateOf100Percent,
            ScrolledPercent.PERCENT_25, ScrolledPercent.PERCENT_50, ScrolledPercent.PERCENT_75,
            ScrolledPercent.PERCENT_100,
        )
    }
}

/**
 * Only percents whose flag is still UNREACHED are reported, so thresholds already sent are skipped
 * silently. A repeated percent in the vararg fires once, because its flag is set before the second
 * occurrence is checked.
 */
private fun markPercentsReached(
    onScrolledPercent: (ScrolledPercent) -> Unit,
    stateOf25Percent: MutableState<ScrolledState>,
    stateOf50Percent: MutableState<ScrolledState>,
    stateOf75Percent: MutableState<ScrolledState>,
    stateOf100Percent: MutableState<ScrolledState>,
    vararg scrolledPercents: ScrolledPercent,
) {
    scrolledPercents.forEach { percent ->
        val currentState = when (percent) {
            ScrolledPercent.PERCENT_25 -> stateOf25Percent
            ScrolledPercent.PERCENT_50 -> stateOf50Percent
            ScrolledPercent.PERCENT_75 -> stateOf75Percent
            ScrolledPercent.PERCENT_100 -> stateOf100Percent
        }
        // The flag is set before the callback runs, so a callback that causes recomposition sees
        // the threshold already marked.
        if (currentState.value == ScrolledState.UNREACHED) {
            currentState.value = ScrolledState.REACHED
            onScrolledPercent.invoke(percent)
        }
    }
}

/**
 * Reads the State's value, which registers the read with Compose when it is called during
 * composition or inside a snapshot observer.
 */
private fun State<Float>.getPercentValue() : Float {
    return value
}
