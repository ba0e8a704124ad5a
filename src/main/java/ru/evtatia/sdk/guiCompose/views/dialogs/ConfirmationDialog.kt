// Written from its callers: gui-compose's confirmation dialog (title, message, a positive and a negative action; the negative one dismisses; a destructive positive action is drawn in the error colour).
package ru.evtatia.sdk.guiCompose.views.dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

@Composable
fun ConfirmationDialog(
    title: String,
    message: String? = null,
    textPositiveButton: String,
    textNegativeButton: String,
    onDismissRequest: () -> Unit,
    onPositiveClick: () -> Unit,
    isPositiveButtonDestructive: Boolean = false,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(text = title) },
        text = message?.let { { Text(text = it) } },
        confirmButton = {
            TextButton(onClick = onPositiveClick) {
                if (isPositiveButtonDestructive) Text(text = textPositiveButton, color = MaterialTheme.colors.error) else Text(text = textPositiveButton)
            }
        },
        dismissButton = { TextButton(onClick = onDismissRequest) { Text(text = textNegativeButton) } },
    )
}
