/*
 * Renders a single-line outlined login field that defaults to an email keyboard with a Done action
 * and shows the caller's text through PhoneNumberVisualTransformation. The caller owns the text
 * through value and onValueChange. Two remembered states keep the value seen at the last edit and
 * the last TextFieldValue from the field, so the cursor and selection survive recomposition. When
 * the first character lands in an empty field, the shown text goes through
 * reformatPhoneCodeAndEmailIfNeeded, and the edit callback reports only text changes upward.
 */
package ru.renritec.dranevik.common.login.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import ru.renritec.dranevik.common.R
import ru.renritec.dranevik.common.utils.reformatPhoneCodeAndEmailIfNeeded
import ru.renritec.uikit.kids.theme.KidsTheme
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.theme.RenritecTheme
import ru.renritec.uikit.view.textfield.RichErrorOutlinedTextField

@Composable
fun RuPassLoginTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String? = null,
    showOnlyHint: Boolean = false,
    isError: Boolean = false,
    errorLabel: String? = null,
    textStyle: TextStyle? = null,
    labelTextStyle: TextStyle = LocalTextStyle.current,
    errorTextStyle: TextStyle = LocalTextStyle.current,
    errorTextAlign: TextAlign = TextAlign.End,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    shape: Shape = MaterialTheme.shapes.small,
    colors: TextFieldColors? = null,
    focusedBorderThickness: Dp = TextFieldDefaults.FocusedBorderThickness,
    unfocusedBorderThickness: Dp = TextFieldDefaults.UnfocusedBorderThickness,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Email,
        imeAction = ImeAction.Done,
    ),
    modifier: Modifier = Modifier,
) {
    // Holds the value from when the last edit arrived. It is written only in the edit callback, so
    // right after the first keystroke into an empty field it is still empty while value has one
    // character.
    val prevValue = remember { mutableStateOf(value) }
    // Last TextFieldValue from the field. Its selection and composition are reused when the text
    // needs no reformatting, and it starts empty with the cursor at 0.
    val prevInputValue = remember { mutableStateOf(TextFieldValue("")) }
    // The first character typed into an empty field may be turned into a phone code;
    // the cursor is then moved to the end of the reformatted text.
    val inputValue = when {
        // Example: typing 8 into an empty field stores the old empty value in prevValue and
        // reports 8. On recomposition value has length 1 and prevValue is empty, so this branch
        // runs.
        value.length == 1 && prevValue.value.isEmpty() -> {
            val reformattedValue = value.reformatPhoneCodeAndEmailIfNeeded("")
            TextFieldValue(
                reformattedValue,
                TextRange(reformattedValue.length)
            )
        }

        else -> TextFieldValue(value)
    }
    // Unchanged text keeps the selection and composition of the last input.
    val reformattedInputValue = if (inputValue.text == value) {
        prevInputValue.value.copy(inputValue.text)
    } else {
        // Reached only when reformatting changed the text. The reformatted text is shown while the
        // caller's value still holds the single typed character, and it reaches the caller on the
        // next edit because that text then differs from value.
        inputValue
    }
    val labelText = label ?: stringResource(R.string.dranevik_common_user_input_field_label)
    // The callback is remembered with value and onValueChange as keys, so the lambda always
    // compares against the current value.
    RichErrorOutlinedTextField(
        value = reformattedInputValue,
        onValueChange = remember(
            prevValue,
            value,
            prevInputValue,
            onValueChange
        ) {
            { newInputValue: TextFieldValue ->
                prevValue.value = value
                // This state is read during composition, so writing it makes the field recompose
                // with the new selection even when the text is unchanged.
                prevInputValue.value = newInputValue

                // Cursor moves and composition changes leave the text equal to value and are not
                // passed to the caller.
                if (value != newInputValue.text) {
                    onValueChange(newInputValue.text)
                }
            }
        },
        modifier = modifier
            .fillMaxWidth(),
        textStyle = textStyle ?: LocalTextStyle.current,
        label = if (showOnlyHint) {
            // With showOnlyHint the floating label is dropped, and the same text appears only as
            // the placeholder.
            null
        } else {
            {
                Text(
                    text = labelText,
                    style = labelTextStyle
                )
            }
        },
        visualTransformation = PhoneNumberVisualTransformation(),
        colors = colors ?: TextFieldDefaults.outlinedTextFieldColors(
            textColor = MaterialTheme.extendedColors.textPrimary,
            errorCursorColor = MaterialTheme.colors.error,
            focusedBorderColor = MaterialTheme.extendedColors.tintOnBackgroundSecondary,
            unfocusedBorderColor = MaterialTheme.extendedColors.tintOnBackgroundSecondary,
            errorBorderColor = MaterialTheme.colors.error,
            focusedLabelColor = MaterialTheme.extendedColors.textPrimary.copy(alpha = 0.6f),
            unfocusedLabelColor = MaterialTheme.extendedColors.textHintColor,
            errorLabelColor = MaterialTheme.colors.error,
            placeholderColor = MaterialTheme.extendedColors.textHintColor,
        ),
        placeholder = {
            Text(
                text = labelText,
                style = labelTextStyle
            )
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        shape = shape,
        isError = isError,
        errorLabel = errorLabel,
        errorTextStyle = errorTextStyle,
        errorTextAlign = errorTextAlign,
        focusedBorderThickness = focusedBorderThickness,
        unfocusedBorderThickness = unfocusedBorderThickness,
    )
}

/**
 * Previews the empty field with an error label set but isError false under RenritecTheme, and the
 * next preview repeats it under KidsTheme.
 */
@Preview
@Composable
private fun previewMainRuPassLoginTextField() = RenritecTheme {
    RuPassLoginTextField(
        value = "",
        isError = false,
        errorLabel = "Ошибка",
        onValueChange = {}
    )
}

@Preview
@Composable
private fun previewKidsRuPassLoginTextField() = KidsTheme {
    RuPassLoginTextField(
        value = "",
        isError = false,
        errorLabel = "Ошибка",
        onValueChange = {}
    )
}
