/*
 * A Compose preview that renders `PanelSpinner` with a single option.
 */
package ru.renritec.common.debugpanel.core.devKit

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.collections.immutable.persistentListOf

@Preview
@Composable
private fun PanelSpinnerSample() {
    PanelSpinner(
        options = persistentListOf("PanelSpinner"),
        "PanelSpinner",
        onItemSelected = {})
}
