package ru.renritec.player.main.ui.utils

import androidx.compose.foundation.gestures.ForEachGestureKt
import androidx.compose.ui.input.pointer.PointerInputScope

// Runs the player surface gesture handling again for every new gesture.
suspend fun PointerInputScope.awaitPlayerSurfaceGestures(
    state: PlayerSurfaceGesturesState
) {
    ForEachGestureKt.b(this) {
        // Each gesture receives this same state object, not a fresh one.
        handlePlayerSurfaceGesture(state)
    }
}
