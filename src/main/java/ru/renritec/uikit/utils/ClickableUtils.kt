package ru.renritec.uikit.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Adds a clickable behavior to the Composable, triggering the provided [onClick] lambda.
 * The click has no visual indication and is debounced.
 *
 * This prevents rapid consecutive clicks from triggering the action multiple times.
 *
 * @param debounceTime The minimum time interval in milliseconds required between two consecutive clicks.
 * @param onClick The lambda function to execute when the Composable is clicked.
 */
fun Modifier.debouncedClickableWithoutIndication(
    debounceTime: Long,
    onClick: () -> Unit
) = composed {
    // Starts at 0, so the first click passes for any debounceTime below the current epoch millis.
    val lastClickTime = remember { mutableLongStateOf(0) }
    val interactionSource = remember { MutableInteractionSource() }

    // The timestamp lives in its own remember, so a new onClick keeps the debounce window.
    val onClickCallback = remember(debounceTime, onClick) {
        {
            val currentTime = System.currentTimeMillis()
            // With debounceTime 600 and clicks at 1000, 1400 and 1700 ms, 1400 is dropped and 1700
            // passes. If the wall clock moves backwards, the difference is negative and clicks are
            // dropped until it catches up.
            if (currentTime - lastClickTime.longValue >= debounceTime) {
                // Only accepted clicks move the timestamp, so dropped clicks do not extend the
                // window.
                lastClickTime.longValue = currentTime
                onClick()
            }
        }
    }

    clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClickCallback
    )
}

/**
 * Adds a clickable behavior to the Composable, triggering the provided [onClick] lambda.
 * The click has no visual indication (e.g., no ripple effect).
 *
 * @param onClick The lambda function to execute when the Composable is clicked. Defaults to an empty lambda.
 */
fun Modifier.clickableWithoutIndication(onClick: () -> Unit = {}) = composed {
    val interactionSource = remember { MutableInteractionSource() }

    clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick
    )
}

/**
 * Adds a clickable behavior to the Composable, triggering the provided [onClick] lambda when enabled.
 * The click has no visual indication (e.g., no ripple effect).
 *
 * @param enabled Controls whether the click events are enabled or disabled.
 * @param onClick The lambda function to execute when the Composable is clicked.
 */
fun Modifier.clickableWithoutIndication(enabled: Boolean, onClick: () -> Unit) = composed {
    val interactionSource = remember { MutableInteractionSource() }

    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = onClick
    )
}

/**
 * Optionally adds [clickableWithoutIndication] based on the provided condition [isNeeded].
 *
 * @param isNeeded If true, the [clickableWithoutIndication] behavior will be added. Otherwise, no clickability is applied.
 * @param onClick The lambda to execute when the Composable is clicked, if [isNeeded] is true.
 */
fun Modifier.clickableWithoutIndicationIfNeeded(
    isNeeded: Boolean,
    onClick: () -> Unit
) = composed {
    // When isNeeded is false, nothing is added, so the element is not clickable.
    if (isNeeded) clickableWithoutIndication(onClick) else this
}

/**
 * Adds a clickable behavior to the Composable, triggering the provided [onClick] lambda.
 * This includes a debounce mechanism.
 *
 * The debounce prevents rapid, consecutive clicks from triggering the action multiple times.
 *
 * @param debounceTime The minimum time interval in milliseconds required between clicks to be accepted. Defaults to 600ms.
 * @param onClick The lambda function to execute when the Composable is clicked and passes the debounce check.
 */
fun Modifier.clickableWithDebounce(
    debounceTime: Long = 600,
    onClick: () -> Unit
) = composed {
    val lastClickTime = remember { mutableLongStateOf(0) }

    val onClickCallback = remember(debounceTime, onClick) {
        {
            val currentTime = System.currentTimeMillis()
            // A debounceTime of zero or less accepts every click.
            if (currentTime - lastClickTime.longValue >= debounceTime) {
                lastClickTime.longValue = currentTime
                onClick()
            }
        }
    }

    // Unlike debouncedClickableWithoutIndication, this keeps the default indication.
    clickable(onClick = onClickCallback)
}

/**
 * Appends a [DisableMultitouchElement] configured with the given [debounceTime] in milliseconds.
 */
fun Modifier.disableMultitouchClicks(debounceTime: Long = 600) =
    then(DisableMultitouchElement(debounceTime = debounceTime))
