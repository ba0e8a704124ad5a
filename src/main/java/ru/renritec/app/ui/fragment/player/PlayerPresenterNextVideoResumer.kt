package ru.renritec.app.ui.fragment.player

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import ru.renritec.rutubeplayer.model.RtVideo

// Resumes the waiting coroutine with the second video of the pair while it is still active.
internal class PlayerPresenterNextVideoResumer(private val continuation: CancellableContinuation<RtVideo>) :
    (Pair<RtVideo, RtVideo>) -> Unit {
    override fun invoke(nextVideos: Pair<RtVideo, RtVideo>) {
        // Resuming an already resumed continuation throws, so later pairs are dropped once it is
        // done or cancelled.
        if (continuation.isActive) {
            // The first video of the pair is ignored.
            continuation.resume(nextVideos.second)
        }
    }
}
