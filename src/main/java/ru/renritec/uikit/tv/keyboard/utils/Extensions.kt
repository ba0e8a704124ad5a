/*
 * Classifies a Key by checking whether it is one specific UtilityKey or SpecialCharactersKey
 * object, sets key text to the active letter case, and flips a Compose boolean state.
 */
package ru.renritec.uikit.tv.keyboard.utils

import androidx.compose.runtime.MutableState
import ru.renritec.uikit.tv.keyboard.domain.Key
import ru.renritec.uikit.tv.keyboard.domain.SpecialCharactersKey
import ru.renritec.uikit.tv.keyboard.domain.UtilityKey

internal fun Key.isBackspace() = this is UtilityKey.Backspace
internal fun Key.isUppercase() = this is UtilityKey.Uppercase
internal fun Key.isLowercase() = this is UtilityKey.Lowercase
internal fun Key.isAbc() = this is UtilityKey.ABC
internal fun Key.isClear() = this is UtilityKey.Clear
internal fun Key.isSpecialCharacters() = this is UtilityKey.SpecialCharacters
internal fun Key.isShowPassword() = this is UtilityKey.ShowPassword
internal fun Key.isHidePassword() = this is UtilityKey.HidePassword
internal fun Key.isPlus() = this is SpecialCharactersKey.Plus
/**
 * Converts the whole label, so "abc" gives "ABC" when isUppercaseEnabled is true and "abc"
 * otherwise.
 */
internal fun Key.handleCaseMode(isUppercaseEnabled: Boolean) =
    if (isUppercaseEnabled) text.uppercase() else text.lowercase()

internal fun Key.isEnglishLang() = this is UtilityKey.EnglishLang
internal fun Key.isRussianLang() = this is UtilityKey.RussianLang
internal fun Key.isSpaceBar() = this is UtilityKey.SpaceBar
internal fun Key.isFind() = this is UtilityKey.Find
/**
 * True for utility keys shown by text rather than an icon, such as ABC, Find and also Empty;
 * Backspace and SpaceBar have icons, so they return false.
 */
internal fun Key.isWordKey() = this is UtilityKey && this.iconRes == null

/**
 * Writing value notifies Compose readers of this state, so they recompose after each toggle.
 */
internal fun MutableState<Boolean>.toggle() {
    value = !value
}
