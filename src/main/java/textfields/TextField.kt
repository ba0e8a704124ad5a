// Written from its caller (part evsweep, session 56): LoginEnterScreen's labelled input field.
package textfields

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Wraps the Material TextField and passes each parameter through unchanged, except label: a plain
 * string drawn as Text in the label slot. By default the field is enabled and multi-line, with
 * default keyboard options and no trailing icon. Modifier is the third parameter, so a positional
 * caller must pass it before label.
 */
@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = false,
    trailingIcon: (@Composable () -> Unit)? = null,
) = androidx.compose.material.TextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    label = { Text(label) },
    enabled = enabled,
    keyboardOptions = keyboardOptions,
    singleLine = singleLine,
    trailingIcon = trailingIcon,
)
