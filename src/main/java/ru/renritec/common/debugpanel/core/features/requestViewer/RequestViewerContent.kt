package ru.renritec.common.debugpanel.core.features.requestViewer

import androidx.compose.runtime.Composable
import ru.renritec.common.debugpanel.core.devKit.PanelFeatureScreen
import ru.renritec.common.debugpanel.core.devKit.PanelSwitch

/**
 * Stateless page of the request viewer: the switch shows the state's NetworkClient logging flag and every toggle
 * goes to [onNetworkClientToggled] (its label is the chucker screen's for the same flag).
 */
@Composable
fun RequestViewerContent(
    state: RequestViewerViewModel.RequestViewerState,
    onNetworkClientToggled: (Boolean) -> Unit,
) {
    PanelFeatureScreen {
        PanelSwitch(
            title = "Логи NetworkClient",
            isSwitched = state.isNetworkClientEnabled,
            onSwitched = onNetworkClientToggled
        )
    }
}
