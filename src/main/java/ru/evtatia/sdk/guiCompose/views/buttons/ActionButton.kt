// Written from its callers: gui-compose's main action button (a filled Material button with a text).
package ru.evtatia.sdk.guiCompose.views.buttons

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ActionButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    Button(onClick = onClick, modifier = modifier, enabled = enabled) {
        Text(text = text)
    }
}

/** LoginEnterScreen's form: while [inProgress] it shows a spinner and takes no clicks (part evsweep, session 56). */
@Composable
fun ActionButton(
    text: String,
    modifier: Modifier = Modifier,
    inProgress: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit,
) = PrimaryButton(text = text, modifier = modifier, enabled = enabled, isProgress = inProgress, onClick = onClick)
