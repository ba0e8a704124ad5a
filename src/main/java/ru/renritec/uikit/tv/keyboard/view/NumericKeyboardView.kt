package ru.renritec.uikit.tv.keyboard.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.tv.keyboard.data.KeysDataSource
import ru.renritec.uikit.tv.keyboard.domain.Key

/**
 * The TV keyboard's numeric pad: KeysDataSource.numericKeys (1 to 9, plus, 0 and Backspace) in rows
 * of three. The key that was focused last takes the focus back; a press is handed on with false
 * (digits have no case).
 */
@Composable
fun NumericKeyboardView(
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    lastFocusedKey: Key? = null,
    onFocused: (Key) -> Unit = {},
    onKeyPress: (Key, Boolean) -> Unit,
) {
    Column(modifier = modifier) {
        KeysDataSource.numericKeys.chunked(3).forEach { row ->
            Row {
                row.forEach { key ->
                    KeyboardButton(
                        modifier = Modifier.size(36.dp),
                        key = key,
                        isFocused = lastFocusedKey == key,
                        isUppercase = false,
                        isEnabled = isEnabled,
                        contentPadding = PaddingValues(4.dp),
                        onFocused = onFocused,
                        onKeyPress = { onKeyPress(it, false) },
                    )
                }
            }
        }
    }
}
