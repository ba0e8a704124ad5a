// Written from its caller (the channel settings screen's ConfirmDialog): the app's alert dialog with its title,
// text, styles and buttons; the cancel button shows only when it has a text.
package dialog

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.window.DialogProperties

@Composable
fun AppAlertDialog(
    title: String,
    text: String,
    titleStyle: TextStyle,
    textStyle: TextStyle,
    backgroundColor: Color,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    confirmText: String,
    cancelText: String? = null,
    properties: DialogProperties = DialogProperties(),
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = title, style = titleStyle) },
        text = { Text(text = text, style = textStyle) },
        backgroundColor = backgroundColor,
        confirmButton = { TextButton(onClick = onConfirm) { Text(text = confirmText) } },
        dismissButton = cancelText?.let { label -> { TextButton(onClick = onDismiss) { Text(text = label) } } },
        properties = properties,
    )
}
