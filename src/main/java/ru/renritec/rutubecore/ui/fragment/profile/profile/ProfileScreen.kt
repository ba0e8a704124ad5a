/*
 * Renders the profile screen from a view model's state flow, showing either a signed-in layout
 * with the account header and an exit action, a signed-out layout with a sign-in prompt, or a
 * loading spinner. ProfileScreen collects the state and passes user actions back to the view model
 * as function references, so the composables below keep no business state of their own. The only
 * local state is the scroll position of each layout and, in the signed-in layout, the measured
 * viewport height that feeds scroll analytics. A dialog layer is drawn inside the same surface
 * after the chosen layout, and it renders nothing when its state is None.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlinx.collections.immutable.ImmutableList
import ru.renritec.appium.appiumTag
import ru.renritec.multiplatform.shared.analytics.scrolltracker.TrackScrollAnalytics
import ru.renritec.multiplatform.shared.analytics.scrolltracker.interfaces.ScrolledPercent
import ru.renritec.rutubecore.R
import ru.renritec.uikit.main.R as RenritecUiMainR
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem
import ru.renritec.uikit.main.theme.FontFamily
import ru.renritec.uikit.main.view.options.widget.SettingsOptionsWidget
import ru.renritec.uikit.stub.RenritecStub
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.clickableWithoutIndication
import ru.renritec.uikit.utils.isTablet
import ru.renritec.uikit.utils.statusBarHeightEdgeToEdge
import ru.renritec.uikit.utils.navigationBarHeightEdgeToEdge
import ru.renritec.uikit.utils.getImeOrNavigationBarPadding
import ru.renritec.uikit.view.appbar.SimpleBackAppBar
import ru.renritec.uikit.view.dialog.SimpleAlertDialog
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator

/**
 * Entry composable: reads the view model's state and picks one layout per visible state, and the
 * app version string is passed through unchanged to both content layouts.
 */
@Composable
fun ProfileScreen(
    viewModel: ProfileViewModel,
    appVersion: String
) {
    // collectAsState with no initial value is the StateFlow overload, so the first frame uses the
    // flow's current value and every later emission recomposes the screen.
    val viewState by viewModel.viewStateFlow.collectAsState()
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .appiumTag("profile_surface"),
        color = MaterialTheme.extendedColors.neutral1to900
    ) {
        when (viewState.visibleState) {
            // Header fields all come from profileHeaderViewState, and scroll percentages go to
            // trackScrollPercent; tapping exit only asks the view model to show a confirmation
            // rather than signing out directly.
            VisibleState.Data -> DataScreen(
                list = viewState.options,
                appVersion = appVersion,
                avatar = viewState.profileHeaderViewState.avatar,
                official = viewState.profileHeaderViewState.isOfficial,
                title = viewState.profileHeaderViewState.title,
                subtitle = viewState.profileHeaderViewState.subtitle,
                onPercent = viewModel::trackScrollPercent,
                onExitClick = viewModel::showExitConfirmation,
                onChannelsClick = viewModel::onChannelSettingsClick,
                onBackClick = viewModel::onBack
            )

            // Shares the same options list and version text as the signed-in layout but has no
            // header, no exit action and no scroll tracking; its action opens the account picker.
            VisibleState.NoAuth -> NoAuthScreen(
                list = viewState.options,
                appVersion = appVersion,
                onAuthClick = viewModel::openAccountPicker,
                onBackClick = viewModel::onBack
            )

            // isVisible is hard-coded to true because this branch is reached only while the state
            // is Loading.
            VisibleState.Loading -> SimpleCircularProgressIndicator(
                isVisible = true,
                backgroundColor = MaterialTheme.extendedColors.neutral1to900
            )
        }
        // Placed after the when block so that a dialog from dialogState shows on top of whichever
        // branch is active, including the loading spinner.
        ProfileDialog(viewState.dialogState)
    }
}

/**
 * Account row: circular avatar, a one-line name with an optional verified badge, a one-line
 * subtitle, and a trailing arrow; the whole row is tappable without a ripple.
 */
@Composable
private fun AccountHeader(
    isOfficial: Boolean,
    avatar: String,
    title: String,
    subtitle: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 12.dp)
            .clickableWithoutIndication(onClick)
            .appiumTag("profile_account_surface"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The avatar string is the image model; clip comes before background, so the placeholder
        // colour fills a circle and stays visible behind the image while it loads or if loading
        // fails.
        AsyncImage(
            model = avatar,
            contentDescription = null,
            modifier = Modifier
                .padding(top = 2.dp)
                .size(36.dp)
                .align(Alignment.Top)
                .clip(CircleShape)
                .background(MaterialTheme.extendedColors.imagePlaceholderColor)
                .appiumTag("profile_account_image"),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .padding(start = 10.dp)
                .align(Alignment.Top),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An inner row keeps the verified badge directly after the name rather than at the far
            // edge.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text(
                    modifier = Modifier
                        .align(Alignment.Top)
                        .appiumTag("profile_account_name"),
                    text = title,
                    style = MaterialTheme.typography.subtitle1.copy(
                        lineHeight = 20.sp
                    ),
                    color = MaterialTheme.extendedColors.primaryToWhite,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The badge is composed only for official accounts, so for others the name row
                // holds the text alone.
                if (isOfficial) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_status_verified),
                        modifier = Modifier
                            .padding(
                                start = 4.dp
                            )
                            .size(16.dp)
                            .align(Alignment.CenterVertically)
                            .appiumTag("profile_account_official_icon"),
                        contentDescription = null
                    )
                }
            }
            Text(
                modifier = Modifier
                    .padding(top = 5.dp)
                    .appiumTag("profile_account_phone"),
                text = subtitle,
                style = MaterialTheme.typography.subtitle2,
                color = MaterialTheme.extendedColors.neutral300to500,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // The weighted spacer takes the width left over by the avatar and text column, pushing the
        // arrow icon against the trailing edge.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .size(24.dp)
                .align(Alignment.CenterVertically)
                .appiumTag("profile_account_icon_right"),
            painter = painterResource(id = RenritecUiMainR.drawable.arrow_right_icon_24),
            contentDescription = null,
            tint = MaterialTheme.extendedColors.tintOnBackground
        )
    }
}

/**
 * Signed-in layout in one vertical scroll: app bar, account header, settings options, an exit text
 * button and the app version at the bottom.
 */
@Composable
private fun DataScreen(
    list: ImmutableList<SettingsOptionsItem>,
    appVersion: String,
    avatar: String,
    official: Boolean,
    title: String,
    subtitle: String,
    onPercent: (ScrolledPercent) -> Unit,
    onExitClick: () -> Unit,
    onChannelsClick: () -> Unit,
    onBackClick: () -> Unit
) {
    // Scroll position starts at the top and is kept across recompositions by rememberScrollState.
    val scrollState = rememberScrollState(0)
    // Holds the visible height in pixels; it is 0 until the column is first laid out, so the
    // analytics call below sees 0 on the first composition.
    var viewportHeight by remember {
        mutableIntStateOf(0)
    }
    // Called on every composition with the latest viewportHeight, so a change in the measured
    // height reaches the tracker after the next recomposition.
    scrollState.TrackScrollAnalytics(viewportHeight, onPercent)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned {
                // onGloballyPositioned sits before verticalScroll, so it reports the column's
                // on-screen size rather than the full scrollable content height; writing the state
                // triggers a recomposition that passes the new height to the tracker.
                viewportHeight = it.size.height
            }
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The app bar lives inside the scrolling column, so it scrolls away together with the
        // content instead of staying pinned.
        SimpleBackAppBar(
            modifier = Modifier.statusBarHeightEdgeToEdge(),
            title = stringResource(R.string.profile_toolbar_title),
            backgroundColor = MaterialTheme.extendedColors.neutral1to900,
            onNavigationIconClick = onBackClick
        )
        // Tapping anywhere on the header goes to channel settings, not to a profile edit action.
        AccountHeader(
            isOfficial = official,
            avatar = avatar,
            title = title,
            subtitle = subtitle,
            onClick = onChannelsClick
        )
        SettingsOptionsWidget(
            modifier = Modifier.padding(top = 12.dp),
            items = list
        )
        // The remembered interaction source, together with indication = null below, makes the exit
        // text clickable with no ripple and keeps the same source across recompositions.
        val exitInteractionSource = remember {
            MutableInteractionSource()
        }
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 22.dp)
                .height(19.dp)
                .clickable(interactionSource = exitInteractionSource, indication = null) {
                    onExitClick()
                }
                .appiumTag("profile_exit"),
            text = stringResource(R.string.settings_logout_title),
            color = MaterialTheme.extendedColors.accent,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2.copy(
                color = MaterialTheme.extendedColors.neutral100to700,
                fontSize = 14.sp,
                lineHeight = 19.sp
            )
        )
        // The two padding calls add up: a fixed 22dp bottom gap plus the keyboard or navigation
        // bar inset, so the version text stays above system UI.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 36.dp,
                    bottom = 22.dp
                )
                .padding(bottom = getImeOrNavigationBarPadding())
                .appiumTag("profile_app_version"),
            text = appVersion,
            color = MaterialTheme.extendedColors.neutral400,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.caption
        )
    }
}

/**
 * Signed-out layout: app bar, a rounded card holding the sign-in stub, the settings options, and
 * the app version.
 */
@Composable
private fun NoAuthScreen(
    list: ImmutableList<SettingsOptionsItem>,
    appVersion: String,
    onAuthClick: () -> Unit,
    onBackClick: () -> Unit
) {
    val scrollState = rememberScrollState(0)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .appiumTag("profile_no_auth_surface"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SimpleBackAppBar(
            modifier = Modifier.statusBarHeightEdgeToEdge(),
            title = stringResource(R.string.profile_toolbar_title),
            backgroundColor = MaterialTheme.extendedColors.neutral1to900,
            onNavigationIconClick = onBackClick
        )
        // Modifier order matters here: the first padding is the outer margin, the background then
        // paints a rounded card inside it, and the last padding adds 24dp of space inside the
        // card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.settings_auth_inner_container_margin_horizontal),
                    vertical = dimensionResource(id = R.dimen.settings_auth_inner_container_margin_top)
                )
                .background(
                    color = MaterialTheme.extendedColors.whiteToPrimary,
                    shape = RoundedCornerShape(15.dp)
                )
                .padding(vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Padding around the stub is 24dp on tablets and 12dp otherwise; the action button is
            // always shown and invokes onAuthClick.
            RenritecStub(
                modifier = Modifier
                    .padding(if (isTablet()) 24.dp else 12.dp)
                    .fillMaxWidth(),
                iconRes = R.drawable.ic_placeholder_profile_no_auth,
                title = stringResource(id = R.string.profile_auth_stub_title),
                subtitle = stringResource(id = R.string.profile_auth_stub_subtitle),
                spacing = 12.dp,
                actionButtonText = stringResource(id = R.string.profile_auth_button_title),
                showActionButton = true,
                onActionButtonClick = onAuthClick
            )
        }
        SettingsOptionsWidget(
            modifier = Modifier.navigationBarHeightEdgeToEdge(),
            items = list
        )
        Spacer(modifier = Modifier.weight(1f))
        // Same version text as the signed-in layout, with the fixed 22dp plus the system inset as
        // bottom padding, but without the 36dp top gap.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 22.dp)
                .padding(bottom = getImeOrNavigationBarPadding())
                .appiumTag("profile_app_version"),
            text = appVersion,
            color = MaterialTheme.extendedColors.neutral400,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.caption
        )
    }
}

/**
 * Maps the dialog state to an alert dialog; titles, texts, button labels and callbacks all come
 * from the state object, and only the text styles are set here.
 */
@Composable
private fun ProfileDialog(
    state: ProfileDialogState
) {
    // The exit dialog has two buttons with separate dismiss and confirm callbacks; in both dialogs
    // the title uses a 20sp line height and the message 18sp, otherwise with the same style.
    when (state) {
        is ProfileDialogState.ExitDialog -> SimpleAlertDialog(
            isVisible = true,
            title = state.title,
            text = state.message,
            titleTextStyle = MaterialTheme.typography.body1.copy(
                color = MaterialTheme.extendedColors.neutral100to700,
                fontFamily = FontFamily.robotoFontFamily,
                lineHeight = 20.sp
            ),
            textStyle = MaterialTheme.typography.body1.copy(
                color = MaterialTheme.extendedColors.neutral100to700,
                fontFamily = FontFamily.robotoFontFamily,
                lineHeight = 18.sp
            ),
            onDismiss = state.onDismiss,
            onConfirm = state.onConfirm,
            dismissButtonText = state.dismissButtonText,
            confirmButtonText = state.confirmButtonText
        )

        // Single-button dialog: its only button confirms
        is ProfileDialogState.ErrorDialog -> SimpleAlertDialog(
            isVisible = true,
            title = state.title,
            text = state.message,
            titleTextStyle = MaterialTheme.typography.body1.copy(
                color = MaterialTheme.extendedColors.neutral100to700,
                fontFamily = FontFamily.robotoFontFamily,
                lineHeight = 20.sp
            ),
            textStyle = MaterialTheme.typography.body1.copy(
                color = MaterialTheme.extendedColors.neutral100to700,
                fontFamily = FontFamily.robotoFontFamily,
                lineHeight = 18.sp
            ),
            onDismiss = state.onConfirm,
            onConfirm = state.onConfirm,
            dismissButtonText = state.confirmButtonText
        )

        is ProfileDialogState.None -> {}
    }
}
