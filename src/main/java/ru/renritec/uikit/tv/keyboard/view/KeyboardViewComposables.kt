/*
 * Renders KeyboardView, passing only a key handler that ignores both arguments.
 */
package ru.renritec.uikit.tv.keyboard.view

import androidx.compose.runtime.Composable

@Suppress("ComposableNaming")
private val keyboardViewPreview = @Composable {
    KeyboardView(
        onKeyPress = { _, _ -> }
    )
}
