package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

import ru.renritec.kidsonboarding.Page
import ru.renritec.kidsonboarding.analytics.KidsOnboardingAnalyticsLogger

// The bodies of ClickWithEvent / DeeplinkClickWithEvent: the same steps as KidsOnboardingScreen's
// closeClickedLambda and onDeeplinkLambda (log with the slide position, name and watch time, then
// run the callback).
internal fun handleClick(
    onboardingAnalyticsLogger: KidsOnboardingAnalyticsLogger,
    pagerState: PagerState,
    page: Page,
    onClick: () -> Unit,
    startWatchTime: MutableState<Long>,
) {
    onboardingAnalyticsLogger.onCloseClicked(
        pagerState.currentPage + 1,
        page.params?.name ?: "",
        getScreenShowedTime(startWatchTime.value, System.currentTimeMillis())
    )
    onClick()
}

internal fun handleDeeplinkClick(
    onboardingAnalyticsLogger: KidsOnboardingAnalyticsLogger,
    pagerState: PagerState,
    page: Page,
    onDeeplinkClick: (String) -> Unit,
    startWatchTime: MutableState<Long>,
    deeplink: String,
) {
    onboardingAnalyticsLogger.onDeeplinkClicked(
        pagerState.currentPage + 1,
        page.params?.name ?: "",
        getScreenShowedTime(startWatchTime.value, System.currentTimeMillis())
    )
    onDeeplinkClick(deeplink)
}
