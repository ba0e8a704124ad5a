/*
 * Renders an account profile screen that shows one of three UI states: a centred spinner, the
 * account content, or an error view with a retry button. The public composable remembers a
 * snackbar host state and gives it to both the notice sender and the Scaffold's snackbar host, so
 * notices read from the channel appear on this screen. The content is one scrolling column:
 * avatar, personal data rows, then an optional security section and an optional social account
 * list. Every user action leaves through a callback, and the only state kept here is the
 * remembered snackbar host, its sender and the scroll position.
 */
package ru.evtatia.sdk.auth.passport.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import avatar.AvatarWidget
import cell.CellTwoLinesLeftIcon
import events.collectEvents
import header.SectionHeader
import snackbar.NoticeSnackbarHost
import stub.ErrorStateView
import topbar.TopBar

import kotlinx.coroutines.channels.ReceiveChannel

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.account.model.SocialAccount
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.passport.presentation.item.SocialAccountListItem
import ru.evtatia.sdk.auth.passport.presentation.item.SocialAccountResourceManager
import ru.evtatia.sdk.auth.ui.compose.FormSelectView
import ru.evtatia.sdk.auth.ui.compose.PaddingItemDivider
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberSnackBarSender

/**
 * onAccountClick receives the provider and the item's linked flag, so the caller can tell a link
 * request from an unlink request.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
fun PassportProfileScreen(
    state: PassportProfileUiState,
    notices: ReceiveChannel<NoticeEvent>,
    availableSocialAccounts: List<OauthServiceProvider>?,
    onChangeEmail: () -> Unit,
    onChangePhone: () -> Unit,
    onChangeName: () -> Unit,
    onChangePassword: () -> Unit,
    onBack: () -> Unit,
    onAccountClick: (OauthServiceProvider, Boolean) -> Unit,
    onRetry: () -> Unit,
) {
    // remember keeps the same host state across recompositions. Without it, a snackbar that is
    // showing would be lost when the screen redraws.
    val snackbarHostState = remember { SnackbarHostState() }
    // The sender is built on the same host state that NoticeSnackbarHost gets below, so messages
    // it sends show in this Scaffold.
    val sender = rememberSnackBarSender(snackbarHostState)
    // Each NoticeEvent received from the channel is passed to its own send with this screen's
    // sender.
    notices.collectEvents { notice -> notice.send(sender) }
    // navigationBarsPadding keeps the Scaffold clear of the system navigation bar. The top bar has
    // an empty title and offers only back navigation.
    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        topBar = {
            TopBar(
                title = "",
                onNavigationClick = onBack
            )
        },
        snackbarHost = {
            NoticeSnackbarHost(snackbarHostState, sender)
        },
        backgroundColor = YooTheme.colors.background.default,
        content = { padding ->
            Box(
                modifier = Modifier
                    .padding(padding)
            ) {
                // The Scaffold's inner padding is applied to the Box first, so every state is
                // drawn below the top bar.
                when (state) {
                    is PassportProfileUiState.Progress -> {
                        ProgressState()
                    }

                    is PassportProfileUiState.Content -> {
                        ContentState(
                            content = state,
                            availableSocialAccounts = availableSocialAccounts,
                            onEmailClick = onChangeEmail,
                            onPhoneClick = onChangePhone,
                            onNameClick = onChangeName,
                            onPasswordClick = onChangePassword,
                            onAccountClick = onAccountClick
                        )
                    }

                    is PassportProfileUiState.Error -> {
                        // failure is shown as the message text exactly as it arrives in the state.
                        ErrorState(
                            text = state.failure,
                            onRetry = onRetry
                        )
                    }
                }
            }
        }
    )
}

@Composable
private fun ProgressState() {
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Centred in a Box that fills the available space, so the spinner sits in the middle of
        // the area below the top bar.
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = YooTheme.dimens.spaceM)
                .size(YooTheme.dimens.progressSize),
            color = YooTheme.colors.theme.tint,
            strokeWidth = YooTheme.dimens.progressStroke
        )
    }
}

@Suppress("LongParameterList", "LongMethod")
@Composable
private fun ContentState(
    content: PassportProfileUiState.Content,
    availableSocialAccounts: List<OauthServiceProvider>?,
    onEmailClick: () -> Unit,
    onPhoneClick: () -> Unit,
    onNameClick: () -> Unit,
    onPasswordClick: () -> Unit,
    onAccountClick: (OauthServiceProvider, Boolean) -> Unit,
) {
    val account = content.account
    // The list is rebuilt on every recomposition from the account's social accounts and the
    // available providers. A null provider list is passed on unchanged.
    val socialAccounts = updateSocialAccounts(account.socialAccounts, availableSocialAccounts)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        Column {
            AvatarBlock(
                text = account.avatar.url
            )
            PersonalInfoBlock(
                account = account,
                onEmailClick = onEmailClick,
                onPhoneClick = onPhoneClick,
                onNameClick = onNameClick
            )
            // When the password cannot be modified, the whole security section is left out,
            // including its header.
            if (account.password.modifiable) {
                SecurityBlock(onPasswordClick = onPasswordClick)
            }
            // An empty list hides the section header as well, not just the rows.
            if (socialAccounts.isNotEmpty()) {
                SocialAccountList(
                    list = socialAccounts,
                    onAccountClick = onAccountClick
                )
            }
        }
    }
}

/**
 * Declared on ColumnScope so that align(CenterHorizontally) can be used to centre the avatar. The
 * avatar url is passed through even when it is null.
 */
@Composable
private fun ColumnScope.AvatarBlock(
    text: String?
) {
    AvatarWidget(
        text = text,
        contentDescription = null,
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .size(YooTheme.dimens.avatarSize)
            .clip(CircleShape),
        placeholder = {}
    )
}

@Composable
private fun PersonalInfoBlock(
    account: UserAccount,
    onEmailClick: () -> Unit,
    onPhoneClick: () -> Unit,
    onNameClick: () -> Unit
) {
    SectionHeader(
        title = stringResource(R.string.auth_passport_profile_personal_data).uppercase()
    )
    // The three rows share one rule. A row is shown when its field is modifiable or its title is
    // not null or blank.
    with(account) {
        // Example: modifiable false with title "  " hides the row. Modifiable true with title null
        // shows the change prompt. Modifiable true with a blank title shows that blank title,
        // because ?: replaces only null.
        if (email.modifiable || !email.title.isNullOrBlank()) {
            // isActionAvailable takes the modifiable flag, so a read-only email is still
            // displayed, only with the action marked unavailable.
            FormSelectView(
                label = stringResource(R.string.auth_passport_profile_email),
                placeholder = email.title ?: stringResource(R.string.auth_passport_profile_email_change),
                isActionAvailable = email.modifiable,
                onClick = onEmailClick
            )
        }
        if (phone.modifiable || !phone.title.isNullOrBlank()) {
            FormSelectView(
                label = stringResource(R.string.auth_passport_profile_phone),
                placeholder = phone.title ?: stringResource(R.string.auth_passport_profile_phone_change),
                isActionAvailable = phone.modifiable,
                onClick = onPhoneClick
            )
        }
        if (displayName.modifiable || !displayName.title.isNullOrBlank()) {
            FormSelectView(
                label = stringResource(R.string.auth_passport_profile_name),
                placeholder = displayName.title ?: stringResource(R.string.auth_passport_profile_name_change),
                isActionAvailable = displayName.modifiable,
                onClick = onNameClick,
            )
        }
    }
}

@Composable
private fun SecurityBlock(onPasswordClick: () -> Unit) {
    SectionHeader(
        title = stringResource(R.string.auth_passport_profile_security).uppercase()
    )

    // No isActionAvailable is passed here, so FormSelectView's default applies. The block is only
    // reached when the password is modifiable.
    FormSelectView(
        label = stringResource(R.string.auth_passport_profile_password),
        placeholder = stringResource(R.string.auth_passport_profile_password_change),
        onClick = onPasswordClick,
    )
}

@Composable
private fun SocialAccountList(
    list: List<SocialAccountListItem>,
    onAccountClick: (OauthServiceProvider, Boolean) -> Unit,
) {
    SectionHeader(
        title = stringResource(R.string.auth_passport_profile_social_accounts_title).uppercase()
    )

    // The item's title, icon and tag are resource ids, resolved here for each row. The tag becomes
    // the second line of the cell.
    list.forEachIndexed { index, item ->
        val title = stringResource(item.title)
        val icon = painterResource(item.icon)
        val subtitle = stringResource(item.tag)
        // The arguments are positional, so their order must match CellTwoLinesLeftIcon's
        // parameters. The click handler sends the item's provider and its current linked flag.
        CellTwoLinesLeftIcon(
            title,
            null,
            null,
            subtitle,
            false,
            icon,
            false,
            null,
            null,
            { onAccountClick(item.oauthService, item.oauthServiceLinked) }
        )
        // no divider after the last item
        if (index < list.lastIndex) {
            PaddingItemDivider(
                startTabPadding = 0.dp,
                endTabPadding = 0.dp
            )
        }
    }
}

@Composable
private fun ErrorState(
    text: String,
    onRetry: () -> Unit,
) {
    // The icon is taken from the two_fa module's resources, not from this module's R. The retry
    // button is always visible and calls onRetry.
    ErrorStateView(
        modifier = Modifier
            .fillMaxSize(),
        icon = painterResource(ru.evtatia.sdk.two_fa.R.drawable.ic_close_m),
        text = text,
        primaryButtonText = stringResource(R.string.auth_action_try_again),
        isPrimaryButtonVisible = true,
        onReloadAction = onRetry,
    )
}

/**
 * Delegates entirely to SocialAccountResourceManager.createList, which turns the account's social
 * accounts and the available providers into list items.
 */
private fun updateSocialAccounts(
    socialAccounts: List<SocialAccount>,
    availableSocialAccounts: List<OauthServiceProvider>?,
): List<SocialAccountListItem> {
    return SocialAccountResourceManager.createList(
        socialAccounts,
        availableSocialAccounts,
    )
}
