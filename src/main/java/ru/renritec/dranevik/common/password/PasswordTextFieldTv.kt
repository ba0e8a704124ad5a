package ru.renritec.dranevik.common.password

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * Password field of the TV screens, where the text comes from an on-screen keyboard: it shows [emailAddress] masked
 * unless [isPasswordVisible], with the caret at [selection], and the [supportingText] (the error message) under the
 * input, coloured as the label of an erroneous field when [isError]. Like the uikit TextFieldTv, the value is built
 * from what the caller passes, the corners are 6.dp and the [title] (empty unless given) is the placeholder.
 */
@Composable
fun PasswordTextFieldTv(
    modifier: Modifier = Modifier,
    inputModifier: Modifier = Modifier,
    titleModifier: Modifier = Modifier,
    supportingTextModifier: Modifier = Modifier,
    emailAddress: String,
    selection: TextRange = TextRange.Zero,
    title: String = "",
    inputStyle: TextStyle = LocalTextStyle.current,
    placeholderStyle: TextStyle = LocalTextStyle.current,
    supportingTextStyle: TextStyle = LocalTextStyle.current,
    isError: Boolean = false,
    supportingText: String = "",
    onValueChange: (String) -> Unit,
    isPasswordVisible: Boolean = false,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
) {
    val value: TextFieldValue by rememberUpdatedState(TextFieldValue(emailAddress, selection))
    val interactionSource = remember { MutableInteractionSource() }
    Column(modifier = modifier) {
        OutlinedTextField(
            value = value,
            onValueChange = { onValueChange(it.text) },
            modifier = inputModifier.fillMaxWidth(),
            textStyle = inputStyle,
            placeholder = {
                Text(
                    modifier = titleModifier,
                    style = placeholderStyle,
                    text = title
                )
            },
            isError = isError,
            visualTransformation = if (isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            singleLine = true,
            interactionSource = interactionSource,
            shape = RoundedCornerShape(6.dp),
            colors = colors,
        )
        if (supportingText.isNotEmpty()) {
            Text(
                modifier = supportingTextModifier,
                text = supportingText,
                style = supportingTextStyle,
                color = colors.labelColor(enabled = true, error = isError, interactionSource = interactionSource).value
            )
        }
    }
}
