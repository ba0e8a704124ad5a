// Written from its callers (part evqr, session 56): the system back press closes the screen through onClick.
package ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

@Composable
fun CloseButton(onClick: () -> Unit) {
    BackHandler(onBack = onClick)
}
