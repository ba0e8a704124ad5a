package unnamed

import org.koin.java.KoinJavaComponent
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.alert.AlertFragment

/**
 * One of the alert screen's button actions, by index: 0 primary (leave for the main tab), 1
 * secondary (close), 2 tertiary (clear the watch history), 3 quaternary (confirm the search
 * history clear), 4 quinary (leave the search history clear), 5 senary (log out). Written from
 * AlertFragment, AlertClickListener and AlertBackPressedCallback, which run an action after their
 * own per-type results.
 */
class AlertAction(
    private val fragment: AlertFragment,
    private val index: Int,
) : () -> Unit {

    override fun invoke() {
        val alertType = fragment.alertType ?: return
        when (index) {
            0 -> toMainTab()
            1 -> {
                fragment.viewModel.trackCloseAlertClick(alertType)
                close()
            }
            2 -> {
                fragment.viewModel.clearHistory()
                close()
            }
            3 -> {
                fragment.sendSearchHistoryClearedResult(true)
                close()
            }
            4 -> close()
            5 -> {
                fragment.viewModel.logout()
                close()
            }
        }
    }

    private fun toMainTab() {
        if (fragment.arguments?.getBoolean("IS_FULLSCREEN") == true) {
            fragment.exitFullscreen()
        } else {
            router().selectTab("MAIN_TAB", true)
        }
    }

    /** Only a full-screen alert (one in the activity's own fragment manager) is closed here. */
    private fun close() {
        if (fragment.parentFragment == null && fragment.isAdded) {
            router().closeFullScreenFragment()
        }
    }

    private fun router(): Router = KoinJavaComponent.get(Router::class.java)
}
