/*
 * Renders a centered horizontal row of keyboard utility keys in which each toggle key swaps
 * between a pair of variants. Four local boolean states hold the uppercase, symbol,
 * password-hidden and English-language modes. On each composition the incoming list is mapped
 * through these states to choose which variant of each pair to draw. A press on a paired key calls
 * toggle on its state, which recomposes the row with the other variant, and every press is then
 * forwarded to onKeyPress with false as the second argument.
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
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import ru.renritec.uikit.tv.keyboard.domain.Key
import ru.renritec.uikit.tv.keyboard.domain.UtilityKey
import ru.renritec.uikit.tv.keyboard.utils.isAbc
import ru.renritec.uikit.tv.keyboard.utils.isEnglishLang
import ru.renritec.uikit.tv.keyboard.utils.isHidePassword
import ru.renritec.uikit.tv.keyboard.utils.isLowercase
import ru.renritec.uikit.tv.keyboard.utils.isRussianLang
import ru.renritec.uikit.tv.keyboard.utils.isShowPassword
import ru.renritec.uikit.tv.keyboard.utils.isSpecialCharacters
import ru.renritec.uikit.tv.keyboard.utils.isUppercase
import ru.renritec.uikit.tv.keyboard.utils.toggle

@Composable
fun KeyboardUtilsRow(
    modifier: Modifier = Modifier,
    list: ImmutableList<Key> = persistentListOf(),
    isEnabled: Boolean = true,
    lastFocusedKey: Key? = UtilityKey.Uppercase,
    onFocus: ((Key) -> Unit)? = {},
    onKeyPress: (Key, Boolean) -> Unit,
) {

    // These modes start as uppercase, letters shown, password hidden and English. They live only
    // while this composable stays in composition and are not reset when list changes.
    val isUppercase = remember { mutableStateOf(true) }
    val isSymbolicButtonsShow = remember { mutableStateOf(false) }
    val isPasswordHide = remember { mutableStateOf(true) }
    val isLangEnglish = remember { mutableStateOf(true) }

    // Toggle keys show the label of the state they switch to
    val buttons by rememberUpdatedState(
        list.map { key ->
            when {
                // For example, with isUppercase true an Uppercase key matches neither of the first
                // two branches and is drawn unchanged; after one press sets the state to false,
                // the same key is drawn as Lowercase.
                key.isUppercase() && !isUppercase.value -> UtilityKey.Lowercase
                key.isLowercase() && isUppercase.value -> UtilityKey.Uppercase
                key.isSpecialCharacters() && isSymbolicButtonsShow.value -> UtilityKey.ABC
                key.isAbc() && !isSymbolicButtonsShow.value -> UtilityKey.SpecialCharacters
                key.isHidePassword() && isPasswordHide.value -> UtilityKey.ShowPassword
                key.isShowPassword() && !isPasswordHide.value -> UtilityKey.HidePassword
                key.isRussianLang() && isLangEnglish.value -> UtilityKey.EnglishLang
                key.isEnglishLang() && !isLangEnglish.value -> UtilityKey.RussianLang
                else -> key
            }
        }
    )


    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
    ) {
        // Focus is matched against the mapped key, so a lastFocusedKey of Uppercase highlights
        // nothing while that slot shows Lowercase; every button gets a fixed isUppercase of false.
        items(
            buttons,
        ) { key ->
            KeyboardButton(
                modifier = Modifier
                    .height(36.dp)
                    .widthIn(min = 36.dp),
                key = key,
                isFocused = lastFocusedKey == key,
                isUppercase = false,
                isEnabled = isEnabled,
                contentPadding = PaddingValues(horizontal = 8.dp),
                onFocused = onFocus,
                onKeyPress = { key ->
                    when {
                        // Only the four paired key kinds change state here; any other key skips
                        // every branch and is just forwarded.
                        key.isEnglishLang() || key.isRussianLang() -> isLangEnglish.toggle()

                        key.isUppercase() || key.isLowercase() -> isUppercase.toggle()

                        key.isSpecialCharacters() || key.isAbc() -> isSymbolicButtonsShow.toggle()

                        key.isShowPassword() || key.isHidePassword() -> isPasswordHide.toggle()
                    }
                    onKeyPress(key, false)
                },
            )
        }
    }

}
