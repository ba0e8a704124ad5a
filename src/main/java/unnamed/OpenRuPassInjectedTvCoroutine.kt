/*
 * Logs the RuPass TV open click, starts the OPEN performance trace, then registers an
 * OpenRuPassListener built from the injected fragment on the navigation holder.
 */
package unnamed

import ru.renritec.dranevik.impl.tv.RuPassFragmentInjected

class OpenRuPassInjectedTvCoroutine(
    private val injected: RuPassFragmentInjected,
    private val navController: ActivityNavigationHolder,
) {
    fun run() {
        Logger.log(FeedClickEventTvAction.OPEN_RUPASS_INJECTED_TV.value)
        injected.performanceTracker.value.startTrace(RuPassTrace.OPEN)

        val delegate = OpenRuPassListener(injected, 1)
        navController.addListener(delegate)
    }
}
