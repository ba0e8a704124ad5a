// The cast discovery dialog's header and content; written from their caller (DefaultCastDiscoveryDialog) and the discovery ui files beside it.
package ru.renritec.player.ui.cast.common.discovery

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.renritec.player.cast.connection.CastConnectionManager
import ru.renritec.player.ui.cast.common.discovery.presentation.DefaultCastDiscoveryDialogViewModel
import ru.renritec.player.ui.cast.common.discovery.presentation.DefaultCastDiscoveryDialogViewModel.CastDiscoveryState
import ru.renritec.player.ui.cast.common.discovery.ui.AvailableDevicesContent
import ru.renritec.player.ui.cast.common.discovery.ui.NoDevices
import ru.renritec.player.ui.cast.common.discovery.ui.NotAvailable
import ru.renritec.player.ui.cast.common.discovery.ui.SearchingDevices
import ru.renritec.player.ui.utils.dialog.base.SimpleBottomSheetHeader

/**
 * The header gets no discovery state from the dialog, so it shows the device selection title
 * (the searching title is the same string) and a close button.
 */
@Composable
internal fun CastDiscoveryDialogHeader(
    modifier: Modifier = Modifier,
    provider: DefaultCastDiscoveryResourcesProvider = remember { DefaultCastDiscoveryResourcesProvider() },
    onCloseClick: () -> Unit = {},
) {
    SimpleBottomSheetHeader(
        modifier = modifier,
        title = stringResource(provider.selectDeviceTitleResId),
    ) {
        onCloseClick()
    }
}

/**
 * params are the dialog's registered params: the connection manager of the component that opened
 * the dialog (it cannot travel in the arguments bundle). Without it cast is shown as not available.
 * The view model lives in the dialog's view model store, so it survives recomposition.
 */
@Composable
internal fun CastDiscoveryDialogContent(
    params: Any?,
    modifier: Modifier = Modifier,
    provider: DefaultCastDiscoveryResourcesProvider = remember { DefaultCastDiscoveryResourcesProvider() },
) {
    val connectionManager = params as? CastConnectionManager
    if (connectionManager == null) {
        NotAvailable(modifier = modifier, provider = provider)
        return
    }
    val viewModel = viewModel { DefaultCastDiscoveryDialogViewModel(connectionManager) }
    val state by viewModel.viewState.collectAsState()
    val uriHandler = LocalUriHandler.current

    when (val current = state) {
        is CastDiscoveryState.Searching -> SearchingDevices(
            modifier = modifier,
            provider = provider,
            noWifi = current.isDeviceNotAttachedToWifi,
        )

        CastDiscoveryState.NoDevices -> NoDevices(
            modifier = modifier,
            provider = provider,
            onRetryClick = viewModel::retryDiscovering,
            onHowToConnectClick = { uriHandler.openUri(provider.noDeviceHowToConnectUrl) },
        )

        CastDiscoveryState.NotAvailable -> NotAvailable(modifier = modifier, provider = provider)

        is CastDiscoveryState.AvailableDevices -> LazyColumn(
            modifier = modifier,
            content = AvailableDevicesContent(
                devices = current.devices,
                resourcesProvider = provider,
                onConnectClick = viewModel::connect,
                onDisconnectClick = viewModel::disconnect,
            ),
        )
    }
}
