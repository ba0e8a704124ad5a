// The main activity's menu relay and the content zoom scale the showcase and subscriptions screens follow; written from their callers (ShowcaseFragment, SubscriptionsFragment).
package unnamed

import androidx.fragment.app.Fragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import ru.renritec.app.MainActivity

/** Scale of a content screen while the side menu is shown beside it. */
private const val MENU_SHOWN_ZOOM_SCALE = 0.9f

/** Whether the side menu is shown and may take focus (the activity's menu visibility). */
val MainActivity.focusRelay: StateFlow<Boolean>
    get() = menuVisibility

/** The content scale for each menu state: reduced while the menu is shown, full size otherwise. */
fun StateFlow<Boolean>.asFlowZoomScale(): Flow<Float> =
    map { menuShown -> if (menuShown) MENU_SHOWN_ZOOM_SCALE else 1f }.distinctUntilChanged()

/** Scales the fragment's view to each zoom scale; nothing happens while it has no view. */
private fun scaleFragmentView(fragment: Fragment): suspend (Float) -> Unit = { scale ->
    fragment.view?.apply {
        scaleX = scale
        scaleY = scale
    }
}

/** The showcase screen's zoom-scale action. */
fun ShowcaseScaleFactorAction(fragment: Fragment, continuation: Continuation<Unit>?): suspend (Float) -> Unit =
    scaleFragmentView(fragment)

/** The subscriptions screen's zoom-scale action. */
fun SubscriptionsScaleFactorAction(fragment: Fragment, continuation: Continuation<Unit>?): suspend (Float) -> Unit =
    scaleFragmentView(fragment)
