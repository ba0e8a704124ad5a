/*
 * Renders EmailSuggestionsRow with a key handler that ignores both arguments.
 */
package ru.renritec.uikit.tv.keyboard.view

import androidx.compose.runtime.Composable

private val emailSuggestionsRowPreview: @Composable () -> Unit = @Composable {
    EmailSuggestionsRow(
        onKeyPress = { _, _ -> },
    )
}
