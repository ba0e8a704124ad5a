/*
 * Turns requests to record a page view into analytics page-view events. onPageView reads the
 * current screen on the main dispatcher and emits it into a shared flow. A collector started in
 * init on the default dispatcher drops any screen equal to the one before it, then builds and
 * sends the event. The flow has no replay, so a screen emitted before the collector subscribes is
 * lost.
 */
package ru.renritec.multiplatform.shared.analytics.pageviewtracker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.ProcessorManager
import ru.renritec.multiplatform.shared.analytics.screentracker.SectionScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.SubsectionScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.TabScreen

internal class PageViewTrackerImpl(
    private val applicationScope: CoroutineScope,
    private val analyticManager: AnalyticsManager,
    private val screenTracker: ProcessorManager,
    private val renritecHostProvider: RenritecHostProvider
) : PageViewTracker {

    private val screenFlow = MutableSharedFlow<AnalyticsScreen>()

    init {
        applicationScope.launch(Dispatchers.Default) {
            screenFlow.distinctUntilChanged()
                .onEach { trackOnPageView(it) }
                .collect()
        }
    }

    private companion object {

        /**
         * Matches the run of digits at the very end of a string; for example, "/watch/4512" gives
         * "4512".
         */
        val trailingDigitsRegex = Regex("\\d+$")
    }

    private fun trackOnPageView(screen: AnalyticsScreen) {
        // Each of these is set only when the screen implements the matching interface; otherwise
        // it is null.
        val section = (screen as? SectionScreen)?.section
        val tab = (screen as? TabScreen)?.tab
        val subsection = (screen as? SubsectionScreen)?.subsection

        val path = when {
            screen.type == AnalyticsScreen.MAIN_TYPE && screen.path == "main" -> "/"
            // The redirect URL is used unless it is null or empty, and the host prefix is removed,
            // leaving a host-relative path.
            screen is AnalyticsScreen.UrlScreen -> (screen.redirectUrl.takeUnless { it.isNullOrEmpty() } ?: screen.url).removePrefix(renritecHostProvider.getHost())
            else -> screen.path
        }

        var videoId: String? = null
        var referrer: String? = null
        // Video id and referrer are sent only for URL screens whose path is not the root. The id
        // comes from the trailing digits of url, not of the redirect, and falls back to screen.id
        // when url has none.
        if (path != "/") {
            if (screen is AnalyticsScreen.UrlScreen) {
                videoId = trailingDigitsRegex.find(screen.url)?.value ?: screen.id
                referrer = screen.referrer
            }
        }

        analyticManager.trackEvent(PageViewEvent(path, section, tab, subsection, referrer, videoId))
    }

    override fun onPageView() {
        applicationScope.launch(Dispatchers.Main) {
            screenFlow.emit(screenTracker.getCurrentScreen())
        }
    }
}
