package ru.renritec.dranevik.common.utils

/**
 * The leading digits 7 and 8 are both read as the Russian code and rewritten to "+7".
 */
private val changableRussianPhoneCodes = listOf('7', '8')

/**
 * Возвращает отформатированный вид [String] для номера телефона.
 *
 */
internal fun String.toHumanPhoneNumber() =
    if (this.isMaybeRussianPhoneNumber()) {
        // For example, "+79111234567" becomes "+7 911 123-45-67" with non-breaking spaces. Shorter
        // partial input gets only the separators it has reached.
        buildString {
            this@toHumanPhoneNumber.forEachIndexed { index, char ->
                append(char)
                when (index) {
                    1 -> {
                        append("\u00A0")
                    }
                    4 -> {
                        append("\u00A0")
                    }
                    7, 9 -> {
                        append("-")
                    }
                }
            }
        }
    } else if (this.isPhoneNumberRegex()) {
        // formatNumber may return null, and then the input is returned unchanged. Spaces become
        // non-breaking to match the branch above.
        android.telephony.PhoneNumberUtils.formatNumber(this, "ru")?.replace(" ", "\u00a0") ?: this
    } else {
        this
    }

/**
 * Проверяет, является ли [String] номером.
 *
 */
internal fun String.isPhoneNumberRegex(): Boolean = Regex("^[0-9+]+$").matches(this)

/**
 * Проверяет, содержит ли [String] цифру кода телефона: 7 или 8.
 *
 */
internal fun String.isRussianPhoneCodeDigit(): Boolean = changableRussianPhoneCodes.any {
    this.contains(it)
}

/**
 * Проверяет, является ли [String] номером телефона.
 *
 */
@Suppress("MagicNumber")
internal fun String.isValidPhoneNumber(): Boolean {
    if (!this.isPhoneNumberRegex()) return false
    return this.let {
        // Numbers starting with "+7" must be exactly 12 characters. Others pass at 10 to 16
        // characters.
        !(it.startsWith("+7") && it.length != 12)
    } && this.length in (10..16)
}

/**
 * Проверяет, начинается ли строка на +7 что указывает на то, что это номер телефона.
 *
 */
internal fun String.isMaybeRussianPhoneNumber(): Boolean =
    this.isPhoneNumberRegex() && this.length <= 12 && this.take(2).contains("+7")

/**
 * Получает введенную строку и возвращает новую
 * в зависимости от вводимых символов. Если идет в начале цифра 7 или 8 - то
 * автоматически вернет номер в формате +7911...
 *
 * @param firstEnteredDigit символ, указывающий на то, с какого кода происходит
 * ввод (пока что поддерживается только Россия).
 * @return новое значение поля ввода
 */
@Suppress("MagicNumber")
internal fun String.reformatPhoneCodeAndEmailIfNeeded(firstEnteredDigit: String): String {
    // A single typed '7' or '8' becomes "+7".
    return if (this.length == 1 && isRussianPhoneCodeDigit()) {
        "+7"
    } else if (this.startsWith("+7") && !Regex("^[0-9+]+$").matches(this)) {
        if (firstEnteredDigit.isNotEmpty()) {
            // Input starting with "+7" that now has non-digits, such as an email, gets back the
            // first character that was typed. For example, "+7abc" with "8" becomes "8abc".
            replaceFirst("+7", firstEnteredDigit)
        } else {
            // With no recorded first character, only the "+" is dropped, so "+7abc" becomes
            // "7abc".
            replaceFirst("+", firstEnteredDigit)
        }
    } else if (this.startsWith("+7") && this.length > 12) {
        if (firstEnteredDigit.isNotEmpty()) {
            replaceFirst("+7", firstEnteredDigit)
        } else {
            replaceFirst("+", firstEnteredDigit)
        }
    } else if (this.length < 12 && this.isPhoneNumberRegex()) {
        // если цифра телефона то переменять её на +7
        changableRussianPhoneCodes.any { this.startsWith(it) }.let {
            // For example, "89111" becomes "+79111".
            if (it and this.isNotEmpty()) {
                "+7" + this.substring(1) // right now it works only for RUS
            } else {
                this
            }
        }
    } else {
        this
    }
}
