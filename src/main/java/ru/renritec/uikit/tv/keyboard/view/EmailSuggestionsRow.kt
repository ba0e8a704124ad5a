/*
 * Shows the email suggestion keys from KeysDataSource as one horizontally scrolling row of
 * keyboard buttons. Each button's focus and press events go to the caller's callbacks, and only
 * the key equal to lastFocusedKey is drawn focused.
 */
package ru.renritec.uikit.tv.keyboard.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.tv.keyboard.data.KeysDataSource
import ru.renritec.uikit.tv.keyboard.domain.Alphabets
import ru.renritec.uikit.tv.keyboard.domain.Key
import ru.renritec.uikit.tv.theme.TvRenritecTheme

/**
 * A button is drawn focused only when its key equals lastFocusedKey, so passing null leaves every
 * suggestion unfocused.
 */
@Composable
fun EmailSuggestionsRow(
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    lastFocusedKey: Key? = Alphabets.Q,
    onFocused: (Key) -> Unit = {},
    onKeyPress: (Key, Boolean) -> Unit,
): Unit = LazyRow(
    modifier = modifier,
) {
    val values = KeysDataSource.emailSuggestions
    items(values) { item ->
        with(item) {
            // The caller's two-argument onKeyPress is adapted to the button's one-argument
            // callback, so presses from this row always report false as the second value.
            KeyboardButton(
                modifier = Modifier
                    .height(36.dp)
                    .widthIn(min = 36.dp),
                key = this,
                isFocused = lastFocusedKey == this,
                false,
                isEnabled = isEnabled,
                contentPadding = PaddingValues(horizontal = 8.dp),
                onFocused = onFocused,
                onKeyPress = { key -> onKeyPress(key, false) },
            )
        }
    }
}

@Preview
@Composable
private fun Preview() {
    TvRenritecTheme {
    }
}
