/*
 * Two stateless composables draw parts of a cast device row from a CastDeviceInfo and
 * DefaultCastDiscoveryResourcesProvider. One shows the device name and, below it, an animated
 * connection status line. The other picks an icon by device type. Every text id and icon comes
 * from the provider, so swapping the provider changes wording and artwork without touching layout.
 */
package ru.renritec.player.ui.cast.common.discovery.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.renritec.player.cast.connection.api.CastDeviceInfo
import ru.renritec.player.cast.connection.api.CastDeviceType
import ru.renritec.player.ui.cast.common.discovery.DefaultCastDiscoveryResourcesProvider
import ru.renritec.player.ui.utils.colors.playerExtendedColors

@Composable
fun CastDeviceNameWithConnectionStatus(
    modifier: Modifier = Modifier,
    castDeviceInfo: CastDeviceInfo,
    resourcesProvider: DefaultCastDiscoveryResourcesProvider,
) {
    // название устройства и статус подключения
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The name is limited to one line with an ellipsis, so a long device name cannot push the
        // status line down.
        Text(
            text = castDeviceInfo.name,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.playerExtendedColors.neutral900to1,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.15.sp,
            lineHeight = 20.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        // статус подключения отображаем только когда оно есть
        AnimatedVisibility(visible = castDeviceInfo.isConnectedOrConnecting()) {
            // Connected is checked before connecting, so it wins if both report true. The else
            // branch reuses the connected text when neither holds, which can happen while the
            // block is animating out after the visibility flag turns false.
            val stateResId = when {
                castDeviceInfo.isConnected() -> resourcesProvider.selectDeviceConnectedStateResId
                castDeviceInfo.isConnecting() -> resourcesProvider.selectDeviceConnectingStateResId
                else -> resourcesProvider.selectDeviceConnectedStateResId
            }
            // The spacer sits inside AnimatedVisibility, so the 4dp gap appears and disappears
            // together with the status text instead of leaving empty space.
            Spacer(Modifier.height(4.dp))
            Text(
                text = stringResource(stateResId),
                color = MaterialTheme.playerExtendedColors.neutral300to500,
                fontSize = 14.sp,
                letterSpacing = 0.25.sp,
                lineHeight = 18.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

@Composable
fun CastDeviceIcon(
    modifier: Modifier = Modifier,
    provider: DefaultCastDiscoveryResourcesProvider,
    info: CastDeviceInfo,
) {
    val iconSize = 24.dp
    // The when over info.type has no else branch, so adding a CastDeviceType value means adding a
    // provider icon and a branch here. The null content description marks the icon as decorative
    // next to the device name.
    Icon(
        imageVector = when (info.type) {
            CastDeviceType.Unknown -> provider.iconUnknownDevice
            CastDeviceType.AndroidTv -> provider.iconDeviceAndroidTv
        },
        contentDescription = null,
        modifier = modifier.size(iconSize),
        tint = MaterialTheme.playerExtendedColors.neutral900to1,
    )
}
