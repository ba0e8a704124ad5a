/*
 * Pulls the current single-tap and double-tap callbacks out of their Compose State holders for the
 * shutter tap detector.
 */
package ru.renritec.player.ui.shutter.common.composable

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

internal fun readSingleTapHandler(
    onSingleTapState: State<(Offset) -> Unit>,
): (Offset) -> Unit = onSingleTapState.value

internal fun readDoubleTapHandler(
    onDoubleTapState: State<(Offset) -> Unit>,
): (Offset) -> Unit = onDoubleTapState.value
