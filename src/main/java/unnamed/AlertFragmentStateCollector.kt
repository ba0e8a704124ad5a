/*
 * Reacts to each alert state by driving the fragment: a cleared history reports its result and
 * runs the secondary action, a scroll request is posted to the content container, and the profile
 * and empty-history states go through the main navigator.
 */
package unnamed

import ru.renritec.app.ui.fragment.alert.AlertFragment

internal class AlertFragmentStateCollector(
    private val fragment: AlertFragment,
) : suspend (AlertFragmentState) -> Unit {

    override suspend fun invoke(value: AlertFragmentState) {
        val fragment = fragment
        when (value) {
            AlertFragmentState.CLEARED -> {
                // The result is sent before secondaryAction, so it goes out before whatever that
                // action triggers.
                fragment.sendSearchHistoryClearedResult(
                    shouldScrollTop = true,
                )
                fragment.secondaryAction()
            }

            AlertFragmentState.SCROLL_TO_TOP -> {
                // Posting with a 0L delay runs the runnable on the view's message queue after the
                // work already queued there, not inline.
                fragment.binding.contentContainer.postDelayed(
                    AlertFragmentRunnable(fragment, 0),
                    0L,
                )
            }

            AlertFragmentState.PROFILE -> {
                // With no navigator, the whole navigation sequence is skipped silently.
                val mainNavigator = fragment.mainNavigator ?: return
                mainNavigator.goHome()
                mainNavigator.popTopFragment()
                mainNavigator.navigateToProfileFragment(
                    null,
                    "profile",
                    NavigatorAction(mainNavigator, 0),
                )
            }

            AlertFragmentState.HISTORY_EMPTY -> {
                val mainNavigator = fragment.mainNavigator ?: return
                // W is called only when hostActivity returns non-null.
                mainNavigator.hostActivity()?.W(null)
                fragment.closeAlert()
                // The navigator is read again after closeAlert, and the safe call skips opening
                // the alert if it is null by then.
                fragment.mainNavigator?.openAlert(AlertType.HISTORY_EMPTY)
            }
        }
    }
}
