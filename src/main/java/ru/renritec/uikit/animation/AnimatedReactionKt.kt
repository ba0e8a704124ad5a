/*
 * Fires a long-press haptic only on calls after the first, which just clears
 * isFirstInitialization. Each vibration resets isNeedVibrate, so another one needs the flag set
 * true again.
 */
package ru.renritec.uikit.animation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

internal fun animatedReactionEffect(
    hapticFeedback: HapticFeedback,
    isFirstInitialization: MutableState<Boolean>,
    isNeedVibrate: MutableState<Boolean>
) {
    if (isFirstInitialization.value) {
        isFirstInitialization.value = false
    } else {
        if (isNeedVibrate.value) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            isNeedVibrate.value = false
        }
    }
}
