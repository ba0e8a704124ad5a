/*
 * Draws an on-screen TV keyboard as one composable. It shows a letter grid from the Latin, Russian
 * or special-character layout, an optional utility row for email, password or search input, and a
 * numeric pad on the right. The grid and the password and search rows handle their mode keys
 * (case, special characters, language) by toggling remembered state. Their other keys go to the
 * caller's onKeyPress. One remembered last-focused key is read and written by the grid, the
 * utility row and the numeric pad, so the highlight follows focus across all three areas.
 */
package ru.renritec.uikit.tv.keyboard.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import ru.renritec.uikit.tv.R
import ru.renritec.uikit.tv.keyboard.data.KeysDataSource
import ru.renritec.uikit.tv.keyboard.domain.Key
import ru.renritec.uikit.tv.keyboard.domain.UtilityKey
import ru.renritec.uikit.tv.keyboard.utils.isAbc
import ru.renritec.uikit.tv.keyboard.utils.isEnglishLang
import ru.renritec.uikit.tv.keyboard.utils.isLowercase
import ru.renritec.uikit.tv.keyboard.utils.isRussianLang
import ru.renritec.uikit.tv.keyboard.utils.isSpecialCharacters
import ru.renritec.uikit.tv.keyboard.utils.isUppercase
import ru.renritec.uikit.tv.keyboard.utils.toggle
import ru.renritec.uikit.view.spacer.HorizontalSpacer

/**
 * onKeyPress receives the pressed key and a flag. Grid presses carry the current uppercase state,
 * while the password and search rows always pass false.
 */
@Composable
fun KeyboardView(
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    isRussianLayout: Boolean = false,
    isEmailMode: Boolean = false,
    isPasswordMode: Boolean = false,
    isSearchMode: Boolean = false,
    shouldFocusFirstLetter: Boolean = true,
    onKeyPress: (Key, Boolean) -> Unit,
) {
    // These flags live in remember, so they survive recomposition but reset if the composable
    // leaves the composition. The keyboard starts lowercase on the letter layout.
    val isUppercase = remember { mutableStateOf(false) }
    val isSpecialCharacters = remember { mutableStateOf(false) }
    // isRussianLayout sets the language only on first composition. Later changes to the parameter
    // are not copied here, though they still gate which layout is shown.
    val isRussianAlphabets = remember { mutableStateOf(isRussianLayout) }

    // Each layout's rows are built from KeysDataSource once and kept by remember, not rebuilt on
    // every recomposition.
    val englishKeys = remember { mutableStateOf(with(KeysDataSource) { latinKeys.toKeyboardRows() }) }
    val russianKeys = remember { mutableStateOf(with(KeysDataSource) { russianKeys.toKeyboardRows() }) }
    val specialCharactersKeys =
        remember { mutableStateOf(with(KeysDataSource) { specialCharactersKeys.toKeyboardRows() }) }

    // Special characters take priority over language. Russian shows only when both the toggle and
    // isRussianLayout are true, so with isRussianLayout false a language toggle still shows Latin.
    val keysToDisplay by rememberUpdatedState(
        if (isSpecialCharacters.value) {
            specialCharactersKeys.value
        } else {
            if (isRussianAlphabets.value && isRussianLayout) {
                russianKeys.value
            } else {
                englishKeys.value
            }
        }
    )
    // Initial focus is the first key of the first row of the starting layout, so that layout must
    // have at least one non-empty row or indexing throws. Because of remember, this is not
    // re-picked when the layout switches.
    val lastFocusedKey = remember { mutableStateOf(keysToDisplay[0][0]) }
    // One extra row is counted when any utility row is shown. For example, 4 letter rows in search
    // mode give 5 rows, which makes the column 180dp tall.
    val rowsCount = keysToDisplay.size + if (isEmailMode || isPasswordMode || isSearchMode) 1 else 0
    // maxOf throws on an empty layout. Every row gets the width of the widest row at 36dp per key,
    // and Arrangement.Center then centres shorter rows.
    val maxKeysInRow = keysToDisplay.maxOf { it.size }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier.height((rowsCount * 36).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each row is a LazyRow with scrolling turned off, so it behaves as a fixed row of
            // buttons.
            keysToDisplay.forEach { row ->
                LazyRow(
                    modifier = Modifier
                        .width((maxKeysInRow * 36).dp)
                        .height((36).dp),
                    reverseLayout = false,
                    horizontalArrangement = Arrangement.Center,
                    userScrollEnabled = false
                ) {
                    // Items are keyed by key text, so texts must be unique within a row, because
                    // lazy layouts reject duplicate keys.
                    items(row.size, key = { row[it].text }) {
                        val button = row[it]
                        // A grid key is marked focused only when it equals the shared last-focused
                        // key and shouldFocusFirstLetter is true. Otherwise isFocused is false for
                        // every grid key.
                        val isLastFocused =
                            shouldFocusFirstLetter && lastFocusedKey.value == button
                        KeyboardButton(
                            modifier = Modifier
                                .size(36.dp),
                            key = button,
                            isFocused = isLastFocused,
                            isUppercase = isUppercase.value,
                            isEnabled = isEnabled,
                            contentPadding = PaddingValues(horizontal = 4.dp),
                            onFocused = { lastFocusedKey.value = it },
                            onKeyPress = { key ->
                                when {
                                    // Order matters here: mode keys are matched first, and only
                                    // keys that match none of these checks reach the caller. This
                                    // branch tests isUppercase only, while the utility rows below
                                    // also test isLowercase.
                                    key.isUppercase() -> {
                                        isUppercase.toggle()
                                    }

                                    key.isSpecialCharacters() || key.isAbc() -> {
                                        isSpecialCharacters.toggle()
                                    }

                                    key.isEnglishLang() || key.isRussianLang() -> {
                                        isRussianAlphabets.toggle()
                                    }

                                    else -> {
                                        onKeyPress(key, isUppercase.value)
                                    }
                                }
                            }
                        )
                    }
                }
            }

            when {
                // At most one utility row is shown. Email wins over password, and password wins
                // over search, when several flags are set. The email row's presses go straight to
                // the caller's onKeyPress, with no mode handling in this function.
                isEmailMode -> {
                    KeyboardUtilsRow(
                        modifier = Modifier.width(410.dp),
                        list = KeysDataSource.emailSuggestions.toImmutableList(),
                        isEnabled = isEnabled,
                        lastFocusedKey = lastFocusedKey.value,
                        onFocus = { lastFocusedKey.value = it },
                        onKeyPress = onKeyPress
                    )
                }

                // The password row toggles case and special characters locally. Every other key,
                // such as Clear or ShowPassword, is forwarded with the uppercase flag set to
                // false.
                isPasswordMode -> {
                    KeyboardUtilsRow(
                        modifier = Modifier.width(410.dp),
                        list = persistentListOf(
                            UtilityKey.Uppercase,
                            UtilityKey.SpecialCharacters,
                            UtilityKey.Clear,
                            UtilityKey.ShowPassword,
                        ),
                        isEnabled = isEnabled,
                        lastFocusedKey = lastFocusedKey.value,
                        onFocus = { lastFocusedKey.value = it },
                        onKeyPress = { key, _ ->
                            when {
                                key.isUppercase() || key.isLowercase() -> {
                                    isUppercase.toggle()
                                }

                                key.isSpecialCharacters() || key.isAbc() -> {
                                    isSpecialCharacters.toggle()
                                }

                                else -> {
                                    onKeyPress(key, false)
                                }
                            }
                        }
                    )
                }

                // The search row also handles the language key locally, which flips between the
                // Russian and Latin layouts, subject to isRussianLayout as above.
                isSearchMode -> {
                    KeyboardUtilsRow(
                        modifier = Modifier.width(410.dp),
                        list = persistentListOf(
                            UtilityKey.Uppercase,
                            UtilityKey.SpecialCharacters,
                            UtilityKey.EnglishLang,
                            UtilityKey.SpaceBar,
                            UtilityKey.Clear,
                            UtilityKey.Find
                        ),
                        isEnabled = isEnabled,
                        lastFocusedKey = lastFocusedKey.value,
                        onFocus = { lastFocusedKey.value = it },
                        onKeyPress = { key, _ ->
                            when {
                                key.isUppercase() || key.isLowercase() -> {
                                    isUppercase.toggle()
                                }

                                key.isSpecialCharacters() || key.isAbc() -> {
                                    isSpecialCharacters.toggle()
                                }

                                key.isEnglishLang() || key.isRussianLang() -> {
                                    isRussianAlphabets.toggle()
                                }

                                else -> {
                                    onKeyPress(key, false)
                                }
                            }
                        }
                    )
                }

                else -> {}
            }
        }
        // The spacers and a fixed 150dp divider separate the letter area from the numeric pad.
        HorizontalSpacer(12.dp)
        Divider(
            modifier = Modifier
                .height(150.dp)
                .width(1.dp),
            color = colorResource(id = R.color.grey_80)
        )
        HorizontalSpacer(12.dp)

        // The numeric pad shares lastFocusedKey with the grid and utility row, so a single
        // highlight moves between the two areas. Its presses are forwarded to the caller
        // unchanged.
        NumericKeyboardView(
            modifier = Modifier
                .width(115.dp),
            isEnabled = isEnabled,
            lastFocusedKey = lastFocusedKey.value,
            onFocused = { lastFocusedKey.value = it },
            onKeyPress = onKeyPress
        )
    }
}
