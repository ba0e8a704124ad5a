/*
 * Package-local copies of the State readers used by the Renritec shutter tap detector.
 */
package ru.renritec.player.ui.shutter.renritec

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

internal fun readSingleTapHandler(
    onSingleTapState: State<(Offset) -> Unit>,
): (Offset) -> Unit = onSingleTapState.value

internal fun readDoubleTapHandler(
    onDoubleTapState: State<(Offset) -> Unit>,
): (Offset) -> Unit = onDoubleTapState.value
