/*
 * When the fragment has a view model, collects its events only while the fragment is at least
 * STARTED and handles them with TvPlayerEventAction.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import ru.renritec.player.tv.TvPlayerFragment

internal suspend fun CoroutineScope.tvFragmentCollectCoroutine(fragment: TvPlayerFragment) {
    val viewModel = fragment.playerViewModel.value
    if (viewModel != null) {
        val events = pz7.k(viewModel.events.flowWithLifecycle(fragment.lifecycle, Lifecycle.State.STARTED))
        z35(ln(events, 4), TvPlayerEventAction(fragment, null), 2)
            .launchIn(fragment.lifecycle.coroutineScope)
    }
}
