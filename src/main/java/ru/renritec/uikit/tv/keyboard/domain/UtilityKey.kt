package ru.renritec.uikit.tv.keyboard.domain

import ru.renritec.uikit.tv.R

/**
 * Sealed class for special key
 * @property iconRes: Int? - Icon resource identifier for keys
 */
internal sealed class UtilityKey(val iconRes: Int? = null, override val text: String) : Key {
    /**
     * isWordKey counts only keys whose iconRes is null, so keys with an icon, like this one and
     * SpaceBar, are never word keys despite having text.
     */
    object Lowercase : UtilityKey(R.drawable.ic_capslock_pressed, "CAPSLOCK_OFF_KEY")
    object Uppercase : UtilityKey(R.drawable.ic_capslock, "CAPSLOCK_ON_KEY")
    object Backspace : UtilityKey(R.drawable.ic_backspace, "BACK_SPACE_KEY")
    object ABC : UtilityKey(null, "ABC")
    object ShowPassword : UtilityKey(null, "Показать пароль")
    object HidePassword : UtilityKey(null, "Скрыть пароль")
    object SpecialCharacters : UtilityKey(null, "#?+")
    object EnglishLang : UtilityKey(null, "ENG")
    object RussianLang : UtilityKey(null, "РУС")
    object Clear : UtilityKey(null, "Очистить")
    object SpaceBar : UtilityKey(R.drawable.ic_spacebar, "SPACE_KEY")
    object Find : UtilityKey(null, "Найти")

    // фиктивная клавиша без иконки и без текста
    object Empty : UtilityKey(null, "")
}
