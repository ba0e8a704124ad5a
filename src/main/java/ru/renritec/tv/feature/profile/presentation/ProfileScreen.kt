/*
 * Renders a TV profile screen from a view model's state: an avatar, the user name, a
 * paid-subscriptions button, a safe-mode toggle, and a bottom row with a user-agreement button,
 * the app version and a logout button. ProfileScreen reads the state and the view model's
 * handlers, then passes plain values and callbacks to the stateless Content, which builds the
 * layout and delegates the bottom-left part to InfoWidget. A progress indicator is added after the
 * content while the state reports loading.
 */
package ru.renritec.tv.feature.profile.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import ru.renritec.tv.feature.profile.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.R as TvUikitR
import ru.renritec.uikit.tv.texts.AppVersionText
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.tv.views.ComposeTvButton
import ru.renritec.uikit.tv.views.SafeModeButton
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator
import ru.renritec.uikit.view.spacer.HorizontalSpacer
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Reads the profile state from the view model and forwards its click handlers. appVersion may be
 * null; AppVersionText then gets an empty version.
 */
@Composable
fun ProfileScreen(
    modifier: Modifier = Modifier,
    viewModel: ProfileViewModel,
    appVersion: String? = ""
) {
    // The state is delegated with by, so each field read below sees the latest collected value,
    // and new emissions recompose this function.
    val state by viewModel.getViewState().collectAsStateWithLifecycle()

    // Bound method references are remembered per view model instance, so Content gets the same
    // callback objects across recompositions until a different viewModel is passed.
    val toPaidSubscriptions = remember(viewModel) { viewModel::toPaidSubscriptions }
    val onLogoutClick = remember(viewModel) { viewModel::onLogoutClick }
    val onUserAgreementClick = remember(viewModel) { viewModel::onUserAgreementClick }
    // This handler takes a Boolean because SafeModeButton reports the new checked value through
    // onCheckedChange, which is forwarded to the view model unchanged.
    val onSafeModeClick = remember(viewModel) { viewModel::onSafeModeClick }

    Content(
        modifier = modifier,
        avatarUrl = state.avatarUrl,
        username = state.username,
        appVersion = appVersion,
        isSafeModeEnabled = state.isSafeModeEnabled,
        onPaidSubscriptionsClick = toPaidSubscriptions,
        onLogoutClick = onLogoutClick,
        onUserAgreementClick = onUserAgreementClick,
        onSafeModeClick = onSafeModeClick
    )

    // The indicator is emitted after Content with no wrapping layout of its own, so how it is
    // placed relative to the content depends on the caller's layout.
    if (state.isLoading) {
        SimpleCircularProgressIndicator(true)
    }
}

/**
 * Takes only values and callbacks and reads no state itself; every default is an empty value or a
 * no-op.
 */
@Composable
private fun Content(
    modifier: Modifier = Modifier,
    avatarUrl: String = "",
    username: String = "",
    appVersion: String? = "",
    isSafeModeEnabled: Boolean = false,
    onPaidSubscriptionsClick: () -> Unit = {},
    onLogoutClick: () -> Unit = {},
    onUserAgreementClick: () -> Unit = {},
    onSafeModeClick: (Boolean) -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this column all the height left after the bottom Row, so the profile
        // block is centred in that space and the Row stays pinned at the bottom of the padded
        // area.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            VerticalSpacer(height = 20.dp)
            // A null contentDescription leaves the avatar out of accessibility announcements; Crop
            // fills the 140dp square before the circle clip, so non-square images are trimmed
            // rather than letterboxed.
            AsyncImage(
                model = avatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(140.dp)
                    .align(alignment = Alignment.CenterHorizontally)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            VerticalSpacer(height = 20.dp)
            Text(
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                text = username,
                style = MaterialTheme.typography.h6,
                color = RenritecColor.white,
                fontFamily = FontFamily.interFontFamily,
                fontWeight = FontWeight.Normal,
            )
            VerticalSpacer(height = 30.dp)
            // Both main buttons use the same 409 by 64 dp size so they line up as one column.
            ComposeTvButton(
                modifier = Modifier.size(409.dp, 64.dp),
                id = R.string.paid_subscriptions,
                enabled = true,
                hasBackground = true,
                focusScale = 1.02f,
                onClick = onPaidSubscriptionsClick
            )
            VerticalSpacer(height = 21.dp)
            SafeModeButton(
                modifier = Modifier.size(409.dp, 64.dp),
                checked = isSafeModeEnabled,
                onCheckedChange = onSafeModeClick
            )
        }
        // SpaceBetween puts InfoWidget at the start and the logout button at the end of the
        // full-width row.
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            InfoWidget(appVersion = appVersion, onUserAgreementClick = onUserAgreementClick)
            // The 60dp end padding moves the logout button inward from the row's end, on top of
            // the outer column's 16dp end padding.
            ComposeTvButton(
                modifier = Modifier
                    .height(36.dp)
                    .padding(end = 60.dp),
                id = R.string.log_out_from_account,
                enabledTextColor = Color.Transparent,
                enabled = true,
                hasBackground = true,
                textSize = 16.sp,
                iconModifier = Modifier.size(30.dp),
                iconRes = R.drawable.ic_logout,
                onClick = onLogoutClick
            )
        }
    }
}

@Composable
private fun InfoWidget(
    modifier: Modifier = Modifier,
    appVersion: String? = "",
    onUserAgreementClick: () -> Unit = {}
) {
    Row(
        modifier = modifier.height(40.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // focusScale 1f keeps this button at its normal size when focused, unlike the 1.02 scale
        // of the paid-subscriptions button.
        ComposeTvButton(
            modifier = Modifier.height(36.dp),
            enabledBackgroundColor = colorResource(TvUikitR.color.grey_20),
            id = TvUikitR.string.auth_methods_user_agreement,
            enabled = true,
            hasBackground = true,
            focusScale = 1f,
            textSize = 13.sp,
            contentPadding = PaddingValues(horizontal = 16.dp),
            onClick = onUserAgreementClick
        )
        HorizontalSpacer(width = 25.dp)
        // orEmpty turns a null version into an empty string, because AppVersionText takes a
        // non-null String.
        AppVersionText(appVersion = appVersion.orEmpty(), fontSize = 13.sp)
    }
}
