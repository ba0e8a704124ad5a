/*
 * Renders NumericKeyboardView, passing only a key handler that discards both values it receives.
 */
package ru.renritec.uikit.tv.keyboard.view

import androidx.compose.runtime.Composable

@Suppress("ComposableNaming")
private val numericKeyboardViewPreview: @Composable () -> Unit = @Composable {
    NumericKeyboardView(
        onKeyPress = { _, _ -> },
    )
}
