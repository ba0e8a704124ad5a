/*
 * Wraps the material OutlinedTextField with a fixed set of parameters. Every argument is handed
 * straight through, and the only renaming is hint, which becomes the field's placeholder. The
 * caller owns the text: value comes in, each edit goes out through onValueChange, and the field
 * shows whatever value is passed on the next composition.
 */
package ru.renritec.uikit.view.textfield

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Written from its caller (the channel settings screen's text fields): an outlined text field with the given
 * style, whose hint shows while it is empty.
 */
@Composable
fun OutlinedTextFieldWithPredefinedStyle(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle,
    hint: @Composable () -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
) {
    // No label is given, so the material field shows the placeholder whenever the text is empty.
    // With singleLine true, the material field keeps to one line whatever maxLines says.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = textStyle,
        placeholder = hint,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        colors = colors,
    )
}
