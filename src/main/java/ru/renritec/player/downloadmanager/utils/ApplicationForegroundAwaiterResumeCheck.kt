/*
 * File-private suspending predicate over a lifecycle state.
 */
package ru.renritec.player.downloadmanager.utils

import androidx.lifecycle.Lifecycle

private class ApplicationForegroundAwaiterResumeCheck() : suspend (Lifecycle.State) -> Boolean {
    /**
     * Only RESUMED gives true; STARTED, CREATED and the rest give false.
     */
    override suspend fun invoke(state: Lifecycle.State): Boolean = state == Lifecycle.State.RESUMED
}
