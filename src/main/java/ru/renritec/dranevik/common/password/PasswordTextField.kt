// Written from its caller (the phone password screen): the phone password field.
package ru.renritec.dranevik.common.password

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation

/**
 * The password [state] masked in an outlined field, with the [supportingText] (the error message) under it, in the
 * error colour when [isError]. The [modifier] (the password creator's focus tracking) is the field's.
 */
@Composable
fun PasswordTextField(
    state: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
    supportingText: String,
    keyboardActions: KeyboardActions,
    maxLines: Int,
    modifier: Modifier = Modifier,
) {
    Column {
        OutlinedTextField(
            value = state,
            onValueChange = onValueChange,
            modifier = modifier.fillMaxWidth(),
            isError = isError,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            keyboardActions = keyboardActions,
            maxLines = maxLines,
        )
        if (supportingText.isNotEmpty()) {
            Text(
                text = supportingText,
                color = if (isError) MaterialTheme.colors.error else MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.caption,
            )
        }
    }
}
