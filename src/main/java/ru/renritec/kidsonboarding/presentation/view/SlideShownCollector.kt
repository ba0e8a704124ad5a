/*
 * Collects a flow of page indices; each index logs that slide as shown and resets the shared start
 * time that nextSlideClicked later measures from.
 */
package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

import ru.renritec.kidsonboarding.OnboardingSlides
import ru.renritec.kidsonboarding.analytics.KidsOnboardingAnalyticsLogger

// Reports every shown slide and restarts the watch timer for it.
internal class SlideShownCollector(
    private val onboardingAnalyticsLogger: KidsOnboardingAnalyticsLogger,
    private val pagerState: PagerState,
    private val onboardingSlides: OnboardingSlides,
    private val startWatchTime: MutableState<Long>,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // The position is one-based and read from pagerState.currentPage, but the name comes from
        // the emitted index and is empty when params is null.
        onboardingAnalyticsLogger.onSlideShown(
            pagerState.currentPage + 1,
            onboardingSlides.slides[value].params?.name ?: "",
        )
        // The reset comes after logging, so each slide's watch time starts here.
        startWatchTime.value = System.currentTimeMillis()
    }
}
