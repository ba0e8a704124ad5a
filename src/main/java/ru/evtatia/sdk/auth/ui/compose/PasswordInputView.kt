/*
 * Renders a password field on top of FormTextField, masking the input unless passwordVisible is
 * true and offering a trailing icon as the toggle. It keeps no state of its own: the caller owns
 * both the text and the visibility flag, updates them from onTextChange and onIconClick, and
 * recomposes this view with the new values.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

import formfield.FormTextField

import ru.renritec.app.R
import ru.renritec.multiplatform.core.utils.coroutines.events.painterResource
import ru.evtatia.sdk.guiCompose.views.form.ActionOptions

@Composable
fun PasswordInputView(
    text: String,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    supportingText: String? = null,
    errorText: String? = null,
    enabled: Boolean = true,
    passwordVisible: Boolean = false,
    onTextChange: (String) -> Unit,
    onIconClick: () -> Unit = { }
) {
    // The same passwordVisible flag picks both the icon and the visual transformation, so they
    // cannot disagree; the Password keyboard type applies in both states.
    FormTextField(
        text = text,
        onTextChange = onTextChange,
        modifier = modifier,
        label = label,
        placeholder = placeholder,
        supportingText = supportingText,
        errorText = errorText,
        options = ActionOptions(
            icon = if (passwordVisible) {
                // Shown while passwordVisible is true and the text is readable.
                painterResource(R.drawable.ic_show_m)
            } else {
                // Shown while the text is masked.
                painterResource(R.drawable.ic_hide_m)
            },
            onAction = { onIconClick() },
            // The toggle icon is shown only once something has been typed
            isVisible = { text.isNotEmpty() }
        ),
        enabled = enabled,
        visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        isPrimaryParam = true
    )
}
