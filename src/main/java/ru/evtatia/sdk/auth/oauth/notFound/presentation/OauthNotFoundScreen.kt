/*
 * Renders the screen shown for an ErrorOauthAccountNotConnected outcome, built from a scrollable
 * block of text and a pair of action buttons pinned below it. Each visible string comes from the
 * optional RemoteConfig when it is non-null, otherwise from a string resource. Resource strings
 * that need the service name are formatted with the name that ResourceMapper gives for the error's
 * provider. Notices arriving on the channel are shown in the Scaffold's snackbar host. The two
 * buttons read the progress flags in OauthNotFoundUiState.Content so that each one is disabled
 * while the other's action is running.
 */
package ru.evtatia.sdk.auth.oauth.notFound.presentation

import androidx.camera.core.m
import androidx.compose.foundation.layout.A
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import kotlinx.coroutines.channels.ReceiveChannel

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.views.icons.IconStyle
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeSender
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeSender
import events.collectEvents
import snackbar.NoticeViews
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import buttons.SecondaryButton
import items.IconItem

@Composable
internal fun OauthNotFoundScreen(
    content: OauthNotFoundUiState.Content,
    notices: ReceiveChannel<NoticeEvent>,
    processError: ErrorOauthAccountNotConnected,
    config: RemoteConfig?,
    resourceMapper: ResourceMapper,
    onBack: () -> Unit,
    onStartRegistrationClick: () -> Unit,
    onStartLoginClick: () -> Unit
) {
    // The SnackbarHostState is remembered so it survives recomposition, and the same instance
    // feeds both the notice sender and NoticeViews, so the notices that are sent appear in this
    // screen's snackbar host.
    val snackbarState = remember { SnackbarHostState() }
    val noticeSender: NoticeSender = rememberNoticeSender(snackbarState)
    // Every notice received from the channel is shown through the notice sender
    val noticeCollector: suspend (NoticeEvent) -> Unit = remember(noticeSender) {
        { event -> event.collect(noticeSender) }
    }
    // The collector lambda is remembered and keyed on noticeSender, so the same function object is
    // passed here on every recomposition until the sender itself changes.
    notices.collectEvents(noticeCollector)

    // The top bar shows the close icon with an empty back label and calls onBack. The snackbar
    // host renders notices from the shared state.
    Scaffold(
        modifier = Modifier
            .A(),
        snackbarHost = { NoticeViews(snackbarState, noticeSender) },
        backgroundColor = AppTheme.colors.bg,
        topBar = {
            m(
                backText = "",
                backIcon = painterResource(R.drawable.ic_close_m),
                onBack = onBack,
            )
        },
        content = { paddings ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddings)
            ) {
                // Weight 1f gives this scrolling column all the height the buttons leave free, so
                // long text scrolls while both buttons stay at the bottom.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                ) {
                    // The one mapped name is reused by the title, the subtitle and the icon item,
                    // so all three name the same provider.
                    val serviceName = resourceMapper
                        .mapServiceProviderToStringName(processError.service)
                    val iconRes = getServiceIcon(processError.service)
                    // A non-null config title is shown as is and the resource is not used. Only
                    // the fallback resource string is formatted with serviceName.
                    Text(
                        text = config?.oauthNotFoundTitle
                            ?: stringResource(
                                R.string.auth_oauth_not_found_title,
                                serviceName,
                            ),
                        modifier = Modifier
                            .padding(horizontal = AppTheme.spaces.sideMedium),
                        style = AppTheme.typography.title1M,
                    )
                    // The icon item appears only for providers that getServiceIcon maps. Its
                    // second line prefers the phone, falls back to the email, and is empty when
                    // both are null.
                    if (iconRes != null) {
                        IconItem(
                            serviceName,
                            processError.phone ?: processError.email ?: "",
                            Modifier
                                .padding(
                                    top = AppTheme.spaces.sideMedium,
                                ),
                            null,
                            false,
                            painterResource(iconRes),
                            false,
                            null,
                            IconStyle.CIRCLE,
                        )
                    }
                    // Like the title, a non-null config text replaces the formatted subtitle
                    // resource entirely.
                    Text(
                        text = config?.oauthNotFoundText
                            ?: stringResource(
                                R.string.auth_oauth_not_found_subtitle,
                                serviceName,
                            ),
                        modifier = Modifier
                            .padding(
                                start = AppTheme.spaces.sideMedium,
                                top = AppTheme.spaces.sideMedium,
                                end = AppTheme.spaces.sideMedium,
                            ),
                        style = AppTheme.typography.bodyM.copy(color = AppTheme.colors.textPrimary),
                    )
                }
                // Registration shows its spinner from isRegistrationProgress and is disabled while
                // login runs. For example, with isLoginProgress true and isRegistrationProgress
                // false, this button is inactive and the login button shows progress.
                PrimaryButton(
                    text = config?.oauthNotFoundEnrollmentTitle
                        ?: stringResource(R.string.auth_oauth_not_found_action_text),
                    modifier = Modifier
                        .padding(
                            start = AppTheme.spaces.sideMedium,
                            end = AppTheme.spaces.sideMedium,
                            bottom = AppTheme.spaces.sideMedium,
                        )
                        .fillMaxWidth(),
                    isInProgress = content.isRegistrationProgress,
                    isEnabled = !content.isLoginProgress,
                    onClick = onStartRegistrationClick,
                )
                // This mirrors the primary button. It shows progress during login and is disabled
                // while registration runs.
                SecondaryButton(
                    text = config?.oauthNotFoundLoginTitle
                        ?: stringResource(R.string.auth_oauth_not_found_secondary_action_text),
                    modifier = Modifier
                        .padding(
                            start = AppTheme.spaces.sideMedium,
                            end = AppTheme.spaces.sideMedium,
                            bottom = AppTheme.spaces.sideMedium,
                        )
                        .fillMaxWidth(),
                    isInProgress = content.isLoginProgress,
                    isEnabled = !content.isRegistrationProgress,
                    onClick = onStartLoginClick,
                )
            }
        }
    )
}

/**
 * ESIA, SBER and VK get their logo drawables. Any other provider returns null, which hides the
 * icon item while the title and subtitle are still shown.
 */
private fun getServiceIcon(service: OauthServiceProvider): Int? {
    return when (service) {
        OauthServiceProvider.ESIA -> R.drawable.ic_esia_logo
        OauthServiceProvider.SBER -> R.drawable.ic_sber_logo
        OauthServiceProvider.VK -> R.drawable.ic_vk_logo
        else -> null
    }
}
