package ru.renritec.adsdk.ui.mobile.internal.view.adclickarea.composable

import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * Waits until the pressed pointer is released and hands the release to [onUp]; a gesture cancelled
 * before the release (consumed elsewhere, or the pointer left the area) calls nothing.
 */
internal suspend fun AwaitPointerEventScope.awaitUp(onUp: (up: PointerInputChange) -> Unit) {
    waitForUpOrCancellation()?.let(onUp)
}
