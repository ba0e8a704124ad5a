/*
 * Chooses a bottom sheet title from the current discovery state and draws a
 * SimpleBottomSheetHeader with it, passing the header's close action through to onClose.
 */
package ru.renritec.player.ui.cast.common.discovery.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.renritec.player.ui.cast.common.discovery.DefaultCastDiscoveryResourcesProvider
import ru.renritec.player.ui.cast.common.discovery.presentation.DefaultCastDiscoveryDialogViewModel.CastDiscoveryState
import ru.renritec.player.ui.utils.dialog.base.SimpleBottomSheetHeader

@Composable
fun DefaultCastDiscoveryHeader(
    modifier: Modifier = Modifier,
    discoveryState: CastDiscoveryState,
    provider: DefaultCastDiscoveryResourcesProvider = DefaultCastDiscoveryResourcesProvider(),
    onClose: () -> Unit = {},
) {
    // The when covers all four CastDiscoveryState subtypes with no else, so a new state needs its
    // own title resource. For example, AvailableDevices maps to selectDeviceTitleResId.
    val titleRes = when (discoveryState) {
        is CastDiscoveryState.Searching -> provider.searchingTitleResId
        is CastDiscoveryState.NoDevices -> provider.noDeviceTitleResId
        is CastDiscoveryState.NotAvailable -> provider.notAvailableTitleResId
        is CastDiscoveryState.AvailableDevices -> provider.selectDeviceTitleResId
    }

    // The padding is remembered, so one PaddingValues instance is kept across recompositions. The
    // trailing lambda is the header's close callback.
    SimpleBottomSheetHeader(
        modifier = modifier,
        title = stringResource(titleRes),
        contentPadding = remember { PaddingValues(start = 24.dp, end = 24.dp, top = 24.dp, bottom = 8.dp) },
    ) {
        onClose()
    }
}
