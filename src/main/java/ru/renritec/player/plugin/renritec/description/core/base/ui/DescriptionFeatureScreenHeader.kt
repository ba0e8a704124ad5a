// Written from its caller (the TV program feature's screen header): a feature screen's title with its close button.
package ru.renritec.player.plugin.renritec.description.core.base.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Lays the title and an optional close button in one row across the full width, inside
 * contentPadding, both centred vertically.
 */
@Composable
fun DescriptionFeatureScreenHeader(
    title: String,
    contentPadding: PaddingValues,
    isCloseVisible: Boolean,
    onClose: () -> Unit,
) {
    Row(Modifier.fillMaxWidth().padding(contentPadding), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the title all the width the button leaves, which keeps the button at
        // the row's end.
        Text(title, Modifier.weight(1f))
        // When false the title fills the row alone, and onClose is never invoked from here.
        if (isCloseVisible) {
            TextButton(onClick = onClose) { Text("✕") }
        }
    }
}
