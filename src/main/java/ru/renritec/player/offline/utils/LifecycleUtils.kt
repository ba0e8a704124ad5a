/*
 * Suspends until the app process lifecycle reaches RESUMED and returns immediately when it is
 * already there.
 */
package ru.renritec.player.offline.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import kotlinx.coroutines.flow.first

internal suspend fun awaitResumeToApplication() {
    val lifecycle = ProcessLifecycleOwner.get().lifecycle
    if (lifecycle.currentState != Lifecycle.State.RESUMED) {
        lifecycle.currentStateFlow.first{ it == Lifecycle.State.RESUMED }
    }
}
