/*
 * Builds the rows of a cast-device list inside a lazy list, one row per device, each showing an
 * icon, the device name with its connection status, and a trailing slot. The instance is itself
 * the content lambda: the caller hands it a LazyListScope and it adds keyed items for the given
 * devices. Taps go out through the two callbacks. A row connects only when the device is neither
 * connected nor connecting, and the trailing slot shows a disconnect button or a spinner depending
 * on the device state.
 */
package ru.renritec.player.ui.cast.common.discovery.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.player.cast.connection.api.CastDeviceInfo
import ru.renritec.player.ui.cast.common.discovery.DefaultCastDiscoveryResourcesProvider
import ru.renritec.player.ui.utils.colors.playerExtendedColors
import ru.renritec.player.ui.utils.progress.ProgressIndicator

/**
 * Implementing (LazyListScope) -> Unit lets an instance be passed straight as LazyColumn content,
 * since Kotlin treats values of that type and LazyListScope.() -> Unit as interchangeable.
 */
internal class AvailableDevicesContent(
    private val devices: List<CastDeviceInfo>,
    private val resourcesProvider: DefaultCastDiscoveryResourcesProvider,
    private val onConnectClick: (CastDeviceInfo) -> Unit,
    private val onDisconnectClick: (CastDeviceInfo) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        with(lazyColumn) {
            // Keying by id keeps each row's state tied to its device when the list is reordered or
            // updated; two devices with the same id would make the lazy list throw.
            items(
                items = devices,
                key = { it.id }
            ) { device ->
                val contentPadding = remember { PaddingValues(horizontal = 24.dp) }
                // The whole-row click is disabled while the device is connected or connecting, so
                // tapping an active device cannot start a second connect; disconnecting goes
                // through the trailing button instead.
                Row(
                    modifier = Modifier
                        .clickable(
                            enabled = !device.isConnectedOrConnecting(),
                            onClick = {
                                onConnectClick(device)
                            },
                        )
                        .padding(contentPadding)
                        .defaultMinSize(minHeight = 64.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CastDeviceIcon(
                        modifier = Modifier.size(24.dp),
                        provider = resourcesProvider,
                        info = device,
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // weight(1f) gives the name section all width left after the icon, spacers and
                    // trailing box, so long names shrink there rather than push the trailing slot
                    // off screen.
                    CastDeviceNameWithConnectionStatus(
                        modifier = Modifier.weight(1f),
                        castDeviceInfo = device,
                        resourcesProvider = resourcesProvider,
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // The 80dp minimum reserves the trailing slot even when it is empty, so the
                    // name width stays the same whether a button, a spinner or nothing is shown.
                    Box(
                        modifier = Modifier.defaultMinSize(minWidth = 80.dp),
                        contentAlignment = Alignment.CenterEnd,
                    ) {
                        // There is no else branch, so an idle device leaves the box empty; if both
                        // checks were true, the disconnect button would win because it is tested
                        // first.
                        when {
                            device.isConnected() -> {
                                // clip comes before background and clickable so both the fill and
                                // the ripple get rounded corners, and padding comes last so the
                                // touch area includes the 6dp around the text.
                                Text(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(4.dp))
                                        .background(MaterialTheme.playerExtendedColors.whiteToPrimary)
                                        .clickable(
                                            onClick = { onDisconnectClick(device) },
                                        )
                                        .padding(6.dp),
                                    text = stringResource(id = resourcesProvider.selectDeviceDisconnectActionTitleResId),
                                    color = MaterialTheme.playerExtendedColors.neutral300to500,
                                    letterSpacing = 0.25.sp,
                                    lineHeight = 18.sp,
                                )
                            }

                            device.isConnecting() -> {
                                ProgressIndicator()
                            }
                        }
                    }
                }
            }
        }
    }
}
