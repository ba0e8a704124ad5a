/*
 * Collects the fragment view model's state flow into a TvPlaylistStateCollector bound to this
 * fragment, suspending the caller while collection runs.
 */
package unnamed

import ru.renritec.app.ui.fragment.playlist.TvPlaylistFragment

class TvPlaylistCollector(
    private val fragment: TvPlaylistFragment
) {
    suspend operator fun invoke() {
        val stateFlow = fragment.getViewModel().stateFlow
        // Collection never completes.
        stateFlow.flow.collect(TvPlaylistStateCollector(fragment, 0.toByte()))
    }
}
