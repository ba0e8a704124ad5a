// Written from its caller (DeviceLinkingScreen): the TV code's field.
package ru.renritec.main.feature.devices.devicelinkingauthorize.views

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/** A numeric field; [error] marks it, [errorText] is shown under it, and the keyboard's Done runs [focusAction]. */
@Composable
internal fun CodeField(
    value: String,
    onCodeChange: (String) -> Unit,
    error: Boolean,
    errorText: String,
    modifier: Modifier = Modifier,
    focusAction: () -> Unit,
) {
    // The Column puts the error text directly under the box; the caller's modifier is applied to
    // the field only, not to the Column.
    Column {
        // The field is controlled, so it shows whatever the caller stores after onCodeChange, such
        // as the view model's digits-only, six-character text; NumberPassword only asks for a
        // digit keyboard, and with no visual transformation set the digits stay readable.
        OutlinedTextField(
            value = value,
            onValueChange = onCodeChange,
            modifier = modifier,
            isError = error,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusAction() }),
        )
        // An error with an empty message only marks the field; for example, sending a three-digit
        // code sets isInputError while the message stays empty, so no text appears.
        if (error && errorText.isNotEmpty()) Text(errorText, color = MaterialTheme.colors.error)
    }
}
