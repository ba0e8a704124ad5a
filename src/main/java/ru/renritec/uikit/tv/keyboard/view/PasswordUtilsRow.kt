/*
 * Shows a centered horizontal row of four password utility keys: letter case, letters versus
 * special characters, Clear, and password visibility. Three local boolean states choose which key
 * of each pair is displayed, and a press on a pair key calls toggle() on its state before the
 * press is forwarded to onKeyPress.
 */
package ru.renritec.uikit.tv.keyboard.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.tv.keyboard.domain.Key
import ru.renritec.uikit.tv.keyboard.domain.UtilityKey
import ru.renritec.uikit.tv.keyboard.utils.isAbc
import ru.renritec.uikit.tv.keyboard.utils.isHidePassword
import ru.renritec.uikit.tv.keyboard.utils.isLowercase
import ru.renritec.uikit.tv.keyboard.utils.isShowPassword
import ru.renritec.uikit.tv.keyboard.utils.isSpecialCharacters
import ru.renritec.uikit.tv.keyboard.utils.isUppercase
import ru.renritec.uikit.tv.keyboard.utils.toggle
import ru.renritec.uikit.tv.theme.TvRenritecTheme

/**
 * Highlights a button when it equals lastFocusedKey; the default, Uppercase, matches the first key
 * shown when the row first appears.
 */
@Composable
fun PasswordUtilsRow(
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    lastFocusedKey: Key? = UtilityKey.Uppercase,
    onFocused: (Key) -> Unit = {},
    onKeyPress: (Key, Boolean) -> Unit
) {
    // All three states start true, so the row first shows Uppercase, SpecialCharacters, Clear and
    // ShowPassword.
    val isLowercase = remember { mutableStateOf(true) }
    val isAbc = remember { mutableStateOf(true) }
    val isShowPassword = remember { mutableStateOf(true) }

    // The list is rebuilt from the current state values each time the row recomposes, so the pair
    // keys swap after a toggle.
    val keys by rememberUpdatedState(
        listOf(
            if (isLowercase.value) UtilityKey.Uppercase else UtilityKey.Lowercase,
            if (isAbc.value) UtilityKey.SpecialCharacters else UtilityKey.ABC,
            UtilityKey.Clear,
            if (isShowPassword.value) UtilityKey.ShowPassword else UtilityKey.HidePassword
        )
    )

    LazyRow(modifier = modifier, horizontalArrangement = Arrangement.Center) {
        items(keys) { key ->
            KeyboardButton(
                Modifier
                    .height(36.dp)
                    .widthIn(min = 36.dp),
                key,
                lastFocusedKey == key,
                false,
                isEnabled,
                PaddingValues(horizontal = 8.dp),
                onFocused = onFocused,
                onKeyPress = remember(isLowercase, isAbc, isShowPassword, onKeyPress) {
                    { key: Key ->
                        when {
                            // For example, pressing Uppercase calls toggle() on isLowercase, whose
                            // value decides whether the first slot shows Uppercase or Lowercase.
                            key.isUppercase() || key.isLowercase() -> isLowercase.toggle()
                            key.isSpecialCharacters() || key.isAbc() -> isAbc.toggle()
                            key.isShowPassword() || key.isHidePassword() -> isShowPassword.toggle()
                        }
                        // Clear matches no branch and is only forwarded; the second argument is
                        // always false here.
                        onKeyPress(key, false)
                    }
                }
            )
        }
    }
}

@Preview
@Composable
private fun Preview() {
    TvRenritecTheme {
        // The preview passes a handler that ignores presses, so only the local toggles react.
        PasswordUtilsRow(onKeyPress = { _, _ -> })
    }
}
