/*
 * Renders KeyboardUtilsRow with four fixed utility keys and a key handler that ignores both
 * arguments.
 */
package ru.renritec.uikit.tv.keyboard.view

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.persistentListOf
import ru.renritec.uikit.tv.keyboard.domain.UtilityKey

/**
 * The suppression covers a lowercase-named value that holds a composable lambda.
 */
@Suppress("ComposableNaming")
private val keyboardUtilsRowPreview = @Composable {
    KeyboardUtilsRow(
        list = persistentListOf(
            UtilityKey.Uppercase,
            UtilityKey.SpecialCharacters,
            UtilityKey.Clear,
            UtilityKey.ShowPassword
        ),
        onKeyPress = { _, _ -> }
    )
}
