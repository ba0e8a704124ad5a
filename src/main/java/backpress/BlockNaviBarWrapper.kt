// Written from its callers (part evqr, session 56): the system back press runs closeCallback instead of popping the screen.
package backpress

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

@Composable
fun BlockNaviBarWrapper(closeCallback: () -> Unit) {
    BackHandler(onBack = closeCallback)
}
