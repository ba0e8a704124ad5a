/*
 * Shows the start screen as a Compose fragment that removes itself on continue or back press. The
 * state object and the Koin-provided analytics and page-load id holder are each created lazily,
 * once per fragment instance. Each time the view is created, a show event goes to both tracker and
 * analyticsManager. Closing increments the page-load id before removing the fragment.
 */
package ru.renritec.main.feature.startscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.get
import ru.renritec.core.ui.BackPressHandler
import ru.renritec.common.navigation.priority.ScreenPriority as Priority
import ru.renritec.common.navigation.priority.PriorityProvider
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import startscreenanalytics.StartScreenAnalytics
import startscreenanalytics.StartScreenShowAnalyticsEvent
import startscreenanalytics.StartScreenShowEvent
import startscreenui.StartScreenContent
import startscreenui.StartScreenState

class StartScreenFragment : Fragment(), BackPressHandler, PriorityProvider {

    private val stateLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StartScreenState() }
    private val analyticsLazy: Lazy<StartScreenAnalytics> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<StartScreenAnalytics>() }
    private val pageLoadIdLazy: Lazy<PageLoadIdHolder> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<PageLoadIdHolder>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return ComposeView(context)
            .apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                // The state is the fragment's lazy instance rather than remembered in composition,
                // so the same fragment keeps it when its view is rebuilt.
                setContent { StartScreenContent(stateLazy.value, onContinue = ::close) }
            }
    }

    /**
     * Returns true after closing, which reports the press as consumed.
     */
    override fun onBackPressed(): Boolean {
        close()
        return true
    }

    fun close() {
        // Committing after the state is saved throws IllegalStateException. So when the fragment
        // is not added or its state is saved, close does nothing, not even the page-load id
        // increment.
        if (!isAdded || isStateSaved) return
        pageLoadIdLazy.value.increment()
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.remove(this)
        transaction.commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val analytics = analyticsLazy.value
        analytics.tracker.sendEvent(StartScreenShowEvent)
        analytics.analyticsManager.sendEvent(StartScreenShowAnalyticsEvent)
    }

    override val priority: Priority get() = Priority.HIGH
}
