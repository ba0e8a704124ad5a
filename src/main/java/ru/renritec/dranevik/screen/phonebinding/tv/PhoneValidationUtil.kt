/*
 * Turns one on-screen keyboard key press into the next phone field value and passes it out through
 * callbacks instead of returning it. Alongside the text it tracks the leading code characters,
 * which the reformatting step needs. Backspace and plus return early, and every other key falls
 * through to appending and reformatting.
 */
package ru.renritec.dranevik.screen.phonebinding.tv

import ru.renritec.dranevik.common.utils.isRussianPhoneCodeDigit
import ru.renritec.dranevik.common.utils.reformatPhoneCodeAndEmailIfNeeded
import ru.renritec.uikit.tv.keyboard.domain.Key
import ru.renritec.uikit.tv.keyboard.domain.SpecialCharactersKey
import ru.renritec.uikit.tv.keyboard.utils.handleCaseMode
import ru.renritec.uikit.tv.keyboard.utils.isBackspace
import ru.renritec.uikit.tv.keyboard.utils.isPlus

fun handleKeyPress(
    key: Key,
    isUpperCase: Boolean,
    textFieldValue: String,
    firstEnteredDigit: String,
    onNumberClick: (String) -> Unit,
    onUpdateFirstDigit: (String) -> Unit
) {
    var updatedFirstDigit = firstEnteredDigit
    when {
        key.isBackspace() -> {
            val oldValue = textFieldValue.takeIf { it.isNotEmpty() }
            // Backspace removes the last character and reformats with the unchanged prefix. On an
            // empty field it sends an empty string.
            val newValue = oldValue?.dropLast(1)?.reformatPhoneCodeAndEmailIfNeeded(updatedFirstDigit)
            onNumberClick((newValue ?: "").toString())
            return
        }

        // Plus is accepted only as the first character and then becomes the tracked prefix.
        // Otherwise it is ignored.
        key.isPlus() -> {
            if (textFieldValue.isEmpty()) {
                onUpdateFirstDigit(key.handleCaseMode(isUpperCase))
                onNumberClick(key.handleCaseMode(isUpperCase))
            }
            return
        }

        textFieldValue.isEmpty() && key.text.isRussianPhoneCodeDigit() -> {
            updatedFirstDigit = key.handleCaseMode(isUpperCase)
        }

        // A code digit typed after a field holding only the plus key's text is appended to the
        // prefix, giving a plus-and-digit prefix.
        textFieldValue == SpecialCharactersKey.Plus.text && key.text.isRussianPhoneCodeDigit() -> {
            updatedFirstDigit += key.handleCaseMode(isUpperCase)
        }

        // Any other first character clears the prefix, so later reformatting does not treat the
        // input as a code-prefixed phone number.
        textFieldValue.isEmpty() -> {
            updatedFirstDigit = ""
        }
    }
    // Keys that match no branch keep the prefix as it was.
    var newValue = "$textFieldValue${key.handleCaseMode(isUpperCase)}"
    newValue = newValue.reformatPhoneCodeAndEmailIfNeeded(updatedFirstDigit)
    onUpdateFirstDigit(updatedFirstDigit)

    onNumberClick(newValue)
}
