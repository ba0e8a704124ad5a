// Written from its callers (part evqr, session 56): the auth SDK gui's buttons: a filled button and a text button with one label.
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
