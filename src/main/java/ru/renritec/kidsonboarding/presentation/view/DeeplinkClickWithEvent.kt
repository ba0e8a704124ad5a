/*
 * Stores the logger, pager state, page, deeplink action and start-time holder so the object can be
 * passed where a String-taking callback is expected; each call forwards them, plus the received
 * deeplink, to handleDeeplinkClick.
 */
package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

import ru.renritec.kidsonboarding.Page
import ru.renritec.kidsonboarding.analytics.KidsOnboardingAnalyticsLogger

// Deeplink click callback that also reports the click to analytics.
class DeeplinkClickWithEvent(
    private val onboardingAnalyticsLogger: KidsOnboardingAnalyticsLogger,
    private val pagerState: PagerState,
    private val page: Page,
    private val onDeeplinkClick: (String) -> Unit,
    private val startWatchTime: MutableState<Long>,
) : (String) -> Unit {

    override fun invoke(deeplink: String) {
        // Only the deeplink changes from call to call; every other argument is fixed when the
        // object is built.
        handleDeeplinkClick(onboardingAnalyticsLogger, pagerState, page, onDeeplinkClick, startWatchTime, deeplink)
    }
}
