/*
 * Provides the non-list states of the cast discovery screen, plus a shared text style. One state
 * shows a description with retry and how-to-connect buttons, one shows a description with a close
 * button, and one shows a spinner with a searching message. The caller decides which state to show
 * and supplies the callbacks. Every string comes from resource ids on the provider, and the two
 * description states share the TextDescription styling and an equal minimum text area height.
 */
package ru.renritec.player.ui.cast.common.discovery.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.player.ui.cast.common.discovery.DefaultCastDiscoveryResourcesProvider
import ru.renritec.player.ui.utils.button.PlayerButton
import ru.renritec.player.ui.utils.colors.playerExtendedColors
import ru.renritec.player.ui.utils.progress.ProgressIndicator

@Composable
internal fun NoDevices(
    modifier: Modifier = Modifier,
    provider: DefaultCastDiscoveryResourcesProvider,
    onRetryClick: () -> Unit,
    onHowToConnectClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 118dp minimum keeps the description area the same height in this state and in
        // NotAvailable. The text's own CenterStart alignment overrides the box's TopStart, so
        // short text sits vertically centered.
        Box(
            modifier = Modifier.defaultMinSize(minHeight = 118.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            TextDescription(
                modifier = Modifier
                    .align(alignment = Alignment.CenterStart)
                    .fillMaxWidth(),
                text = stringResource(id = provider.noDeviceDescriptionResId),
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        PlayerButton(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(id = provider.noDeviceRetrySearchingActionResId),
            onClick = onRetryClick,
        )
        // The explicit container and content colors set this secondary action apart from the retry
        // button above, which uses PlayerButton's own colors.
        PlayerButton(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(id = provider.noDeviceHowToConnectActionResId),
            containerColor = MaterialTheme.playerExtendedColors.neutral100to700,
            contentColor = MaterialTheme.playerExtendedColors.whiteToPrimary,
            onClick = onHowToConnectClick,
        )
    }
}

/**
 * onCloseClick defaults to an empty lambda, so this state can be shown without handling the close
 * tap.
 */
@Composable
internal fun NotAvailable(
    modifier: Modifier = Modifier,
    provider: DefaultCastDiscoveryResourcesProvider,
    onCloseClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier.defaultMinSize(minHeight = 118.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            TextDescription(
                modifier = Modifier
                    .align(alignment = Alignment.CenterStart)
                    .fillMaxWidth(),
                text = stringResource(id = provider.notAvailableDescriptionResId),
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        PlayerButton(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(id = provider.notAvailableCloseActionTitleResId),
            onClick = onCloseClick,
        )
    }
}

@Composable
internal fun SearchingDevices(
    modifier: Modifier = Modifier,
    provider: DefaultCastDiscoveryResourcesProvider,
    noWifi: Boolean,
) {
    // Only the resource id is chosen here, so AnimatedContent below compares ids and animates only
    // when noWifi actually flips.
    val text = if (noWifi) {
        provider.searchingDescriptionNoWifiResId
    } else {
        provider.searchingDescriptionResId
    }
    // The 200dp minimum height with centered arrangement keeps the spinner and message in the
    // middle of a stable area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 200.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ProgressIndicator()
        Spacer(modifier = Modifier.height(10.dp))
        // The lambda reads its own argument rather than text, so during the transition the
        // outgoing content keeps showing the old message while the new one comes in.
        AnimatedContent(targetState = text) {
            Text(
                text = stringResource(id = it),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                color = MaterialTheme.playerExtendedColors.whiteToPrimary,
            )
        }
    }
}

/**
 * With the default maxLines of Int.MAX_VALUE the text is never cut off; the ellipsis appears only
 * when a caller passes a smaller limit, for example 2 lines for a long description.
 */
@Composable
internal fun TextDescription(
    modifier: Modifier = Modifier,
    text: String,
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.playerExtendedColors.neutral100to700,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.25.sp,
        textAlign = TextAlign.Center,
        lineHeight = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}
