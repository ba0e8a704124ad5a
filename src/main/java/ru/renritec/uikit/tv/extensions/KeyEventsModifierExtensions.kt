/*
 * Adds a left/right arrow key handler to a composable that reports presses and releases through
 * onKeyStateChange. It drops any key-down that comes too soon after the last accepted one. It
 * listens in the preview pass, so it sees events before its children, and both arrows share one
 * remembered timestamp.
 */
package ru.renritec.uikit.tv.extensions

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import kotlin.math.abs

@Suppress("MatchingDeclarationName")
fun Modifier.onLeftRightKeyPress(
    debounceMs: Long = 150L,
    onKeyStateChange: (pressed: Boolean, right: Boolean) -> Unit,
): Modifier =
    composed {
        val lastPressTsState = remember { mutableLongStateOf(0L) }
        // Rebuilt only when debounceMs or the callback changes, while the timestamp state survives
        // the rebuild.
        val handler = remember(
            debounceMs,
            onKeyStateChange,
        ) {
            handler@{ event: KeyEvent ->
                val lastPressTs = lastPressTsState.longValue
                // Other keys return false and pass on unhandled, and isPressed is true for both
                // arrows.
                val (isRight, isPressed) = when (event.key) {
                    Key.DirectionLeft -> false to true
                    Key.DirectionRight -> true to true
                    else -> return@handler false
                }

                var skipNext = false
                when (event.type) {
                    KeyEventType.KeyDown -> {
                        val ts = System.currentTimeMillis()
                        // With 150 ms, a down at 1000 and then one at 1100 gives 100 < 150, so the
                        // second is consumed with no callback and the timestamp stays at 1000.
                        if (abs(ts - lastPressTs) < debounceMs) { // защита от дребезга
                            skipNext = true
                        } else {
                            lastPressTsState.longValue = ts
                            onKeyStateChange(isPressed, isRight)
                        }
                    }

                    // The release is reported even if its key-down was debounced, and it is never
                    // consumed.
                    KeyEventType.KeyUp -> onKeyStateChange(false, isRight)
                    else -> { /* noop */ }
                }
                skipNext
            }
        }
        Modifier.onPreviewKeyEvent(handler)
    }
