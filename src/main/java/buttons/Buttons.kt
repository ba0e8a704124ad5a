// Written from its callers (parts evqr and evsweep, session 56): the auth SDK gui's buttons: labelled filled, text, outlined and error-coloured buttons, and a filled button with progress.
package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.Text

@Composable
fun Button(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    androidx.compose.material.Button(onClick = onClick, modifier = modifier) { Text(text) }
}

@Composable
fun TextButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    androidx.compose.material.TextButton(onClick = onClick, modifier = modifier) { Text(text) }
}

@Composable
fun PrimaryButtonLarge(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) =
    Button(text = text, modifier = modifier, onClick = onClick)

/** AcceptTermsScreen's action button: gui-compose's primary button, with a spinner while [progress]. */
@Composable
fun BlueButton(text: String, modifier: Modifier = Modifier, progress: Boolean = false, onClick: () -> Unit) =
    ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton(text = text, modifier = modifier, isProgress = progress, onClick = onClick)

/** AuthFinishingFailureScreen's second action, drawn as an outlined button. */
@Composable
fun SecondaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    androidx.compose.material.OutlinedButton(onClick = onClick, modifier = modifier) { Text(text) }
}

/** AuthFinishingSuccessScreen's refusal: a filled button in the error colour. */
@Composable
fun DangerButton(title: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    androidx.compose.material.Button(
        onClick = onClick,
        modifier = modifier,
        colors = androidx.compose.material.ButtonDefaults.buttonColors(backgroundColor = androidx.compose.material.MaterialTheme.colors.error),
    ) { Text(title) }
}
