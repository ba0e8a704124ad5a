// Written from its callers (RuPassLoginTextField, DonationLinkContent): an outlined text field with its error text under it.
// The parameters DonationLinkContent leaves out take the material OutlinedTextField's defaults (no error).
package ru.renritec.uikit.view.textfield

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

/** The border thicknesses are taken as the caller passes them; the material field draws its own. */
@Composable
fun RichErrorOutlinedTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier,
    textStyle: TextStyle,
    label: (@Composable () -> Unit)?,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    colors: TextFieldColors,
    placeholder: @Composable () -> Unit,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    shape: Shape = TextFieldDefaults.OutlinedTextFieldShape,
    isError: Boolean = false,
    errorLabel: String? = null,
    errorTextStyle: TextStyle = MaterialTheme.typography.caption,
    errorTextAlign: TextAlign = TextAlign.Start,
    focusedBorderThickness: Dp = TextFieldDefaults.FocusedBorderThickness,
    unfocusedBorderThickness: Dp = TextFieldDefaults.UnfocusedBorderThickness,
) {
    // The caller's modifier (size, padding) goes on the column, so the field and its error line
    // are placed and measured as one block, and both children fill its width.
    Column(modifier) {
        // The field gets a fresh Modifier.fillMaxWidth() because the caller's modifier was already
        // used on the column. isError here only switches the material field to its error colours
        // and adds no text of its own.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = textStyle,
            label = label,
            placeholder = placeholder,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            shape = shape,
            colors = colors,
        )
        // The error line appears only when isError is true and the label is neither null nor
        // empty. With isError and a null label, the field is coloured but no line is added. A
        // label with isError false is not shown, so a caller can keep the last message and clear
        // just the flag.
        if (isError && !errorLabel.isNullOrEmpty()) {
            // The error line always uses the theme's error colour, whatever colors the field was
            // given.
            Text(errorLabel, Modifier.fillMaxWidth(), color = MaterialTheme.colors.error, style = errorTextStyle, textAlign = errorTextAlign)
        }
    }
}
