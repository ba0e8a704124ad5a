/*
 * Waits for the cancel-or-release job to finish, then resets the press gesture scope; the
 * file-level suppression lets it reach PressGestureScopeImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.Job
import androidx.compose.foundation.gestures.PressGestureScopeImpl as PressScope

internal class PressReleaseHandler(private val cancelOrReleaseJob: Job, private val pressScope: PressScope) {

    public suspend fun run() {
        cancelOrReleaseJob.join()
        pressScope.reset()
    }
}
