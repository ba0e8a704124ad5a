/*
 * Renders PasswordScreen inside PreviewImpl so it appears as a Compose tooling preview.
 */
package ru.renritec.dranevik.screen.password.tv

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun PasswordScreenPreview() {
    PreviewImpl { PasswordScreen() }
}
