package ru.renritec.uikit.view.dialog

import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * A plain alert dialog: a title, a text and a button for each of [confirmButtonText] and
 * [dismissButtonText] that is given. Shown only while [isVisible]; a tap outside or back calls [onDismiss].
 */
@Composable
fun SimpleAlertDialog(
    isVisible: Boolean = true,
    title: String,
    text: String,
    titleTextStyle: TextStyle = MaterialTheme.typography.h6,
    textStyle: TextStyle = MaterialTheme.typography.body1,
    backgroundColor: Color = MaterialTheme.colors.surface,
    buttonTextColor: Color = MaterialTheme.colors.primary,
    confirmButtonText: String? = null,
    dismissButtonText: String? = null,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    if (!isVisible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = title, style = titleTextStyle) },
        text = if (text.isEmpty()) null else ({ Text(text = text, style = textStyle) }),
        backgroundColor = backgroundColor,
        confirmButton = {
            confirmButtonText?.let { label -> TextButton(onClick = onConfirm) { Text(text = label, color = buttonTextColor) } }
        },
        dismissButton = dismissButtonText?.let { label ->
            { TextButton(onClick = onDismiss) { Text(text = label, color = buttonTextColor) } }
        },
    )
}
