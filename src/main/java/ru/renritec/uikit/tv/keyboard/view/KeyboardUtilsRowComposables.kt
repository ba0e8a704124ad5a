package ru.renritec.uikit.tv.keyboard.view

import androidx.compose.runtime.Composable
import ru.renritec.uikit.tv.keyboard.domain.UtilityKey

/**
 * Naming check is suppressed because the composable is held in a lambda property.
 */
@Suppress("ComposableNaming")
private val keyboardUtilsRowPreview = @Composable {
    KeyboardUtilsRow(
        keys = listOf(
            UtilityKey.Uppercase,
            UtilityKey.SpecialCharacters,
            UtilityKey.Clear,
            UtilityKey.ShowPassword
        ),
        onAction = { _, _ -> }
    )
}
