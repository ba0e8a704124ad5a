/*
 * Writes progress values into a Compose float state; resetting writes zero.
 */
package ru.renritec.uikit.main.view.snackbar

import androidx.compose.runtime.MutableFloatState

internal fun MutableFloatState.setProgress(value: Float) {
    floatValue = value
}

private fun MutableFloatState.resetProgress() {
    setProgress(0f)
}
