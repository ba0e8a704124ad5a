/*
 * Draws the network-logging settings of the debug panel as a padded column that shows either a
 * single notice for sniff builds or a restart notice followed by two switches. The screen keeps no
 * state of its own: switch positions are read from ChuckerState, and each switch's change goes
 * straight to the caller's callback.
 */
package ru.renritec.common.debugpanel.core.features.chucker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.renritec.common.debugpanel.core.devKit.PanelSwitch
import ru.renritec.uikit.theme.extendedColors

@Composable
fun ChuckerScreen(
    viewState: ChuckerScreenViewModel.ChuckerState,
    onNetworkExecutorToggled: (checked: Boolean) -> Unit,
    onNetworkClientToggled: (checked: Boolean) -> Unit
) {
    Column(
        Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // In sniff builds both switches are left out, so neither toggle callback can be invoked
        // from this screen.
        if (viewState.isSniff) {
            Text(
                text = "Не работает в sniff сборках",
                color = MaterialTheme.extendedColors.textPrimary
            )
        } else {
            Text(
                text = "Требуется перезапуск для корректного применения фичи.",
                color = MaterialTheme.extendedColors.textPrimary
            )
            // Reads isNetworkExecutorEnabled and hands onNetworkExecutorToggled to the switch
            // untouched; the next switch pairs isNetworkClientEnabled with onNetworkClientToggled
            // the same way.
            PanelSwitch(
                title = "Логи RtNetworkExecutor",
                isSwitched = viewState.isNetworkExecutorEnabled,
                onSwitched = onNetworkExecutorToggled
            )
            PanelSwitch(
                title = "Логи NetworkClient",
                isSwitched = viewState.isNetworkClientEnabled,
                onSwitched = onNetworkClientToggled
            )
        }
    }
}

@Composable
private fun ChuckerScreen_Preview() {
    // With isSniff = true only the sniff notice renders, so the two switches and their empty
    // callbacks never appear in this preview.
    ChuckerScreen(
        viewState = ChuckerScreenViewModel.ChuckerState(isSniff = true),
        onNetworkExecutorToggled = {},
        onNetworkClientToggled = {}
    )
}
