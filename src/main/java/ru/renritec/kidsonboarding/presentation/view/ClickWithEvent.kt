/*
 * Stores the logger, pager state, page, click action and start-time holder so the object can be
 * passed as a no-argument callback; each call forwards all of them to handleClick.
 */
package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

import ru.renritec.kidsonboarding.Page
import ru.renritec.kidsonboarding.analytics.KidsOnboardingAnalyticsLogger

// Click callback that also reports the click to analytics.
class ClickWithEvent(
    private val onboardingAnalyticsLogger: KidsOnboardingAnalyticsLogger,
    private val pagerState: PagerState,
    private val page: Page,
    private val onClick: () -> Unit,
    private val startWatchTime: MutableState<Long>,
) : () -> Unit {

    override fun invoke() {
        // The holder is passed rather than its value, so the start time is read when the click
        // happens.
        handleClick(onboardingAnalyticsLogger, pagerState, page, onClick, startWatchTime)
    }
}
