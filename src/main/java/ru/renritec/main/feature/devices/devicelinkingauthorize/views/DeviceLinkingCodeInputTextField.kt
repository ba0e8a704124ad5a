/*
 * Renders a code input field that keeps its own TextFieldValue (text plus cursor) while the caller
 * owns the code string. Each edit is stored locally and passed to onValueChange as typed. When the
 * incoming value changes, an effect cuts it to digits only, at most maxInputLength of them, puts
 * the field back in step with the cursor at the end, and reports the trimmed code back if trimming
 * changed it. Tapping the trailing caption calls onImeAction.
 */
package ru.renritec.main.feature.devices.devicelinkingauthorize.views

import android.annotation.SuppressLint
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

@SuppressLint("ComposeModifierComposed")
@Composable
fun DeviceLinkingCodeInputTextField(
    value: String,
    onValueChange: (String) -> Unit,
    onImeAction: () -> Unit,
    modifier: Modifier = Modifier,
    maxInputLength: Int = 6,
    isValueValidated: Boolean = false,
    isOnError: Boolean = false,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLetterSpacedHint: Boolean = false,
    disabledDashIfEmptyLetterSpaced: Boolean = false,
    buttonText: String = "",
    loading: Boolean = false
) {
    // Remembered once, not keyed on value, so later outside changes reach the field only through
    // the LaunchedEffect below; the cursor starts after the last character.
    val textFieldValue =
        remember {
            mutableStateOf(
                TextFieldValue(
                    value,
                    TextRange(value.length)
                )
            )
        }

    // An error shows when the caller flags one, or when validation is on and the code is empty.
    val isError = isOnError || (isValueValidated && value.isEmpty())

    // Keeps the field in sync with the incoming code and reports the digits-only value back
    LaunchedEffect(value) {
        val validated = validateUserCode(maxInputLength, value)
        // Example with maxInputLength 6, where the caller stores whatever it is given: value
        // "12a34567" trims to "123456", which differs from the shown text, so the field is set to
        // the raw value and "123456" is reported; the effect then runs again and sets the field to
        // "123456".
        if (validated != getTextFieldValue(textFieldValue).text) {
            setTextFieldValue(
                textFieldValueState = textFieldValue,
                newTextFieldValue = TextFieldValue(value, selection = TextRange(value.length))
            )
        }
        // Reports back only when trimming changed the value, so a digits-only code causes no extra
        // callback and no repeated effect runs.
        if (value != validated) {
            onValueChange(validated)
        }
    }

    // Edits go out untrimmed; non-digits and extra length are removed by the effect once the
    // caller passes the text back as value.
    RtKCorrectedBasicTextField(
        value = getTextFieldValue(textFieldValue),
        onValueChange = { newTextFieldValue ->
            setTextFieldValue(textFieldValue, newTextFieldValue)
            onValueChange(newTextFieldValue.text)
        },
        onDoneAction = {},
        captionText = if (loading) "" else buttonText,
        captionTextColor = ThemeColors.actionPrimary(false),
        caption = {
            PrimaryActionRipple(contentScale = ActionRippleContentDefaults.PrimaryContentScale) {
                Text(
                    text = buttonText,
                    style = RtKTheme.typography.controlChip,
                    color = ThemeColors.actionPrimary(),
                    modifier = Modifier.padding(
                        start = RtKTheme.dimens.spaceMedium10,
                        end = RtKTheme.dimens.spaceMedium10,
                    )
                )
            }
        },
        onCaptionClick = onImeAction,
        modifier = modifier,
        enabled = enabled,
        readOnly = false,
        textStyle = remember(value.isEmpty() || (!isValueValidated || isError)) {
            // The key only decides when this is read again; every key value gives the same mono
            // style.
            RtKTheme.typography.mono
        },
        label = {

        },
        keyboardActions = keyboardActions,
        onErrorReset = {
        },
        supportingText = null,
        isClearButtonShown = true,
        acceptPasteButton = false,
        singleLine = singleLine,
        error = if (JvmConfig.DEBUG) "isError" else "Не корректное значение",
        maxLines = if (singleLine) 1 else Int.MAX_VALUE,
        minLines = 1,
        interactionSource = remember { MutableInteractionSource() },
        shape = RtKTheme.shapes.small,
        colors = RtKTextFieldDefaults.textFieldColors(
            textColor = ThemeColors.textPrimary(false),
            placeholderColor = ThemeColors.textSecondary(false),
        ),
    )
}

/**
 * Keeps digits only, then the first maxInputLength of them; null input gives an empty string.
 */
private fun validateUserCode(
    maxInputLength: Int,
    code: String?
): String {
    return code?.filter { charInput -> charInput.isDigit() }
        ?.take(maxInputLength).orEmpty()
}

private fun getTextFieldValue(
    textFieldValueState: MutableState<TextFieldValue>
): TextFieldValue {
    return textFieldValueState.value
}

private fun setTextFieldValue(
    textFieldValueState: MutableState<TextFieldValue>,
    newTextFieldValue: TextFieldValue
) {
    textFieldValueState.value = newTextFieldValue
}
