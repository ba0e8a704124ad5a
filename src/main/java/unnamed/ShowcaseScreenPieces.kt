// The showcase screen's lazy presenter, lifecycle bridge, inline analytics listener, action block and ui state; written from their caller (ShowcaseFragment).
package unnamed

import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.app.ui.fragment.showcase.ShowcaseFragment
import ru.renritec.app.ui.fragment.showcase.ShowcasePresenter
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.showcase.ProjectInfoClosed

/**
 * Builds the showcase fragment's dependency lazily (id 21: its presenter, from the url, category
 * and previous showcase in its arguments; content shown is reported to its view model).
 */
class FragmentLazyInitializer(private val fragment: ShowcaseFragment, private val id: Int) : () -> Any {

    override fun invoke(): Any = when (id) {
        21 -> ShowcasePresenter(
            fragment.arguments?.getString(ShowcaseFragment.ARG_URL),
            fragment.arguments?.getString(ShowcaseFragment.ARG_CATALOG_CATEGORY_ID),
            { fragment.viewModelLazy.value.onContentShown() },
            fragment.arguments?.getString(ShowcaseFragment.ARG_PREVIOUS_SHOWCASE),
        )
        else -> error("No dependency is known for id $id of ${fragment.javaClass.simpleName}")
    }
}

/** Carries the showcase screen for its lifecycle hooks; the fragment keeps it and calls no member. */
class ShowcaseLifecycleBridge(val fragment: ShowcaseFragment)

/**
 * The feed grid's analytics listener (kind 1: inline rows): an inline row that is a tracked feed
 * re-reports its visible items through the presenter's scroll tracker.
 */
class ShowcaseInlineListener(private val fragment: ShowcaseFragment, private val kind: Int) : (Int, View) -> Boolean {

    override fun invoke(position: Int, view: View): Boolean {
        val feed = view as? BaseFeedRecyclerView ?: return false
        fragment.presenter.toggleAnalyticsScrollListener(feed)
        return true
    }
}

/** Follows the presenter's screen actions: once the project info panel closes, focus returns to the feed. */
fun ShowcaseStateBlock(fragment: ShowcaseFragment, continuation: Continuation<Unit>?): suspend CoroutineScope.() -> Unit = {
    fragment.presenter.interactionActions.collect { action ->
        if (action is ProjectInfoClosed) {
            fragment.restoreViewSelection()
        }
    }
}

/** Whether the showcase screen has its content. */
sealed interface ShowcaseStatus

/** A showcase is loaded. */
data object ReadyStatus : ShowcaseStatus

/** No showcase is loaded yet. */
data object LoadingStatus : ShowcaseStatus

/** The showcase screen's state as the fragment reads it. */
class ShowcaseUiState(val status: ShowcaseStatus)

/** The presenter's current state: ready once it holds a loaded showcase. */
val ShowcasePresenter.uiState: StateFlow<ShowcaseUiState>
    get() = MutableStateFlow(ShowcaseUiState(if (currentShowcase != null) ReadyStatus else LoadingStatus))
