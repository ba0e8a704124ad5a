/*
 * Shows a caller-supplied string in an outlined, TV-styled field built on
 * RichErrorOutlinedTextField. The field has 6 dp rounded corners, a 1 dp border whether focused or
 * not, default keyboard options and actions, and centred text and error text. The caller's string
 * and selection are combined into one TextFieldValue that is passed on unchanged. Error display
 * depends on isError and errorMessage, and the caller's TextFieldColors are forwarded as given.
 */
package ru.renritec.uikit.tv.views

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.view.textfield.RichErrorOutlinedTextField

/**
 * A null textStyle falls back to LocalTextStyle.current, and the alignment is then forced to
 * centre. The label Text is always composed, even when label is the empty default. The placeholder
 * Text appears only when placeholder is non-null. placeholderModifier is applied to the label
 * Text, not to the placeholder.
 */
@Composable
public fun TextFieldTv(
    modifier: Modifier = Modifier,
    fieldModifier: Modifier = Modifier,
    containerModifier: Modifier = Modifier,
    placeholderModifier: Modifier = Modifier,
    value: String,
    selection: TextRange = TextRange.Zero,
    textStyle: TextStyle? = null,
    label: String = "",
    labelTextStyle: TextStyle = LocalTextStyle.current,
    placeholderStyle: TextStyle = LocalTextStyle.current,
    errorTextStyle: TextStyle = LocalTextStyle.current,
    isError: Boolean = false,
    errorMessage: String? = null,
    singleLine: Boolean = false,
    placeholder: String? = null,
    contentPadding: PaddingValues = PaddingValues(horizontal = 32.dp),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
) {
    // A new TextFieldValue is built on every recomposition, and rememberUpdatedState keeps the
    // latest one. Because edits are discarded, the field always shows exactly the caller's value
    // and selection. For example, value "42" with the default TextRange.Zero puts the cursor
    // before the "4".
    val valueState: TextFieldValue by rememberUpdatedState(TextFieldValue(value, selection))

    // onValueChange ignores input, so typing never alters the text. Only a new value from the
    // caller changes it.
    // The tree's RichErrorOutlinedTextField has no container, padding, icon or field slots: the
    // caller's modifier goes on the whole field and the text is centred through its style.
    return RichErrorOutlinedTextField(
        modifier = modifier.fillMaxWidth().then(containerModifier),
        value = valueState,
        textStyle = (textStyle ?: LocalTextStyle.current).copy(textAlign = TextAlign.Center),
        singleLine = singleLine,
        placeholder = { placeholder?.let { Text(text = it, style = placeholderStyle) } },
        onValueChange = {},
        visualTransformation = visualTransformation,
        shape = RoundedCornerShape(6.dp),
        colors = colors,
        keyboardOptions = KeyboardOptions.Default,
        keyboardActions = KeyboardActions.Default,
        isError = isError,
        errorLabel = errorMessage,
        errorTextStyle = errorTextStyle,
        errorTextAlign = TextAlign.Center,
        focusedBorderThickness = 1.dp,
        unfocusedBorderThickness = 1.dp,
        label = {
            Text(
                modifier = placeholderModifier,
                style = labelTextStyle,
                text = label
            )
        },
    )
}
