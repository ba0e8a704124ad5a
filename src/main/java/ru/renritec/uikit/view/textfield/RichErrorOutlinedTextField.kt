// Written from its caller (RuPassLoginTextField): an outlined text field with its error text under it.
package ru.renritec.uikit.view.textfield

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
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
    visualTransformation: VisualTransformation,
    colors: TextFieldColors,
    placeholder: @Composable () -> Unit,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean,
    shape: Shape,
    isError: Boolean,
    errorLabel: String?,
    errorTextStyle: TextStyle,
    errorTextAlign: TextAlign,
    focusedBorderThickness: Dp,
    unfocusedBorderThickness: Dp,
) {
    Column(modifier) {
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
            shape = shape,
            colors = colors,
        )
        if (isError && !errorLabel.isNullOrEmpty()) {
            Text(errorLabel, Modifier.fillMaxWidth(), color = MaterialTheme.colors.error, style = errorTextStyle, textAlign = errorTextAlign)
        }
    }
}
