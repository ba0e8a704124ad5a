package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

import ru.renritec.kidsonboarding.Page
import ru.renritec.kidsonboarding.analytics.KidsOnboardingAnalyticsLogger

// Logs the "next" click with the time spent on the current slide, then scrolls to the next slide.
internal suspend fun nextSlideClicked(
    onboardingAnalyticsLogger: KidsOnboardingAnalyticsLogger,
    pagerState: PagerState,
    currentPage: Page,
    startWatchTime: MutableState<Long>,
) {
    // Logged before scrolling, so currentPage is still the slide being left: on page 0 it reports
    // position 1 with that slide's watch time.
    onboardingAnalyticsLogger.onNextClicked(
        pagerState.currentPage + 1,
        currentPage.params?.name ?: "",
        getScreenShowedTime(startWatchTime.value, System.currentTimeMillis()),
    )
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
