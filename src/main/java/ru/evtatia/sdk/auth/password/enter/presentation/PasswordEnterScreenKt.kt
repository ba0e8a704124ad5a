/*
 * Renders the password-entry step of authentication as one composable screen, with private helpers
 * that pick its title, warning and error texts. The screen keeps the typed password in local
 * state, forwards each edit through onPasswordChanged, and passes the local text to onActionClick
 * when the main button is pressed. Progress, error and password-emptiness come from the caller's
 * PasswordEnterUiState.Content, so the field, the forgot link and the button react only after the
 * caller updates that state. Notices arrive on a channel and are shown through a snackbar host
 * that shares one host state and sender with the collector.
 */
package ru.evtatia.sdk.auth.password.enter.presentation

import androidx.camera.core.c_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.auth.password.enter.presentation.NoticeCollector
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.api.model.ErrorInvalidPassword
import ru.evtatia.sdk.auth.api.model.ErrorInvalidPasswordOrAccount
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.ui.compose.ItemImageRoundIconServicesView
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeSender
import ru.renritec.player.mediasession.multiple.StringResources.stringResource
import snackbar.NoticeSnackbarHost
import textfield.PasswordField

@Composable
fun PasswordEnterScreen(
    state: PasswordEnterUiState.Content,
    notices: ReceiveChannel<NoticeEvent>,
    config: RemoteConfig?,
    forceLogin: Boolean,
    processType: ProcessType,
    productType: Config.ProductType,
    account: Account?,
    isServicesVisible: Boolean,
    resourceMapper: ResourceMapper,
    onBack: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    onPasswordChanged: (String) -> Unit,
    onActionClick: (String) -> Unit,
) {
    // The host state and the sender built from it are remembered across recompositions, and the
    // same pair goes to both the collector and the snackbar host so that sent notices appear in
    // that host.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeSender = rememberNoticeSender(snackbarHostState)

    // Each notice event taken from the channel is delivered through the remembered sender.
    NoticeCollector(events = notices) {
        it.send(noticeSender)
    }

    // The typed text lives here and is not keyed, so it starts empty whenever the screen enters
    // composition, even if state.password already holds a value.
    val value = remember {
        mutableStateOf("")
    }

    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            c_2.m(title = "", onBackClick = onBack)
        },
        snackbarHost = {
            NoticeSnackbarHost(
                hostState = snackbarHostState,
                noticeSender = noticeSender
            )
        },
        backgroundColor = AppTheme.colors.background,
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // Weight 1f gives the scrollable block all the height left over, which keeps the
            // action button pinned below it instead of scrolling away.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                Text(
                    text = getTitle(processType, productType, config),
                    modifier = Modifier.padding(horizontal = AppTheme.dimens.m),
                    style = AppTheme.typography.title,
                )
                // The warning is omitted entirely when changing a password; every other process
                // type shows it.
                if (processType != ProcessType.CHANGE_PASSWORD) {
                    Text(
                        text = getWarning(productType, config, forceLogin),
                        modifier = Modifier.padding(
                            start = AppTheme.dimens.m,
                            top = AppTheme.dimens.s,
                            end = AppTheme.dimens.m,
                            bottom = AppTheme.dimens.xl,
                        ),
                        style = AppTheme.typography.caption.copy(color = AppTheme.colors.warning),
                    )
                }
                // The account card is drawn only for a non-null account, and its services list is
                // replaced by an empty list when services are hidden.
                account?.let {
                    ItemImageRoundIconServicesView(
                        title = it.title,
                        logoUrl = it.logoUrl,
                        services = if (isServicesVisible) it.services else emptyList()
                    )
                }
                // Each edit updates the local text first and then notifies the caller, and the
                // field is disabled while a request is in progress. The error text is present only
                // for the failure types that showError recognises.
                PasswordField(
                    value = value.value,
                    onValueChange = { text ->
                        value.value = text
                        onPasswordChanged(text)
                    },
                    modifier = Modifier.padding(
                        start = AppTheme.dimens.m,
                        top = AppTheme.dimens.m,
                        end = AppTheme.dimens.m,
                    ),
                    label = stringResource(id = R.string.auth_password_enter_input_label),
                    error = state.error?.let { showError(it, resourceMapper) },
                    enabled = state.isProgress.not(),
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    singleLine = true,
                )
                // A missing remote config counts as permission, so the forgot link shows unless a
                // loaded config turns restoring off. It cannot be clicked while a request is in
                // progress.
                if (config == null || config.restorePasswordEnabled) {
                    Text(
                        text = stringResource(id = R.string.auth_password_enter_forgot_button),
                        modifier = Modifier
                            .padding(horizontal = AppTheme.dimens.m, vertical = AppTheme.dimens.xs)
                            .clickable(
                                enabled = state.isProgress.not(),
                                role = Role.Button,
                                onClick = onForgotPasswordClick,
                            ),
                        color = AppTheme.colors.link,
                        style = AppTheme.typography.body,
                    )
                }
            }
            // Enabling depends on the caller's state.password, while the click sends the local
            // text. Both stay in step only if the caller feeds onPasswordChanged values back into
            // state.
            PrimaryButton(
                text = stringResource(id = R.string.auth_password_enter_action_text),
                modifier = Modifier
                    .padding(
                        start = AppTheme.dimens.m,
                        top = AppTheme.dimens.l,
                        end = AppTheme.dimens.m,
                        bottom = AppTheme.dimens.m,
                    )
                    .fillMaxWidth(),
                progress = state.isProgress,
                enabled = state.password.isNotEmpty(),
                onClick = { onActionClick(value.value) },
            )
        }
    }
}

/**
 * The order of the branches matters: a password change uses the account title even for the
 * WEBBANKIR product. WEBBANKIR otherwise takes the title from remote config, which yields an empty
 * string when the config or its title is null.
 */
@Composable
private fun getTitle(
    processType: ProcessType,
    productType: Config.ProductType,
    config: RemoteConfig?
) = when {
    processType == ProcessType.CHANGE_PASSWORD -> stringResource(id = R.string.auth_password_enter_account_title)
    productType == Config.ProductType.WEBBANKIR -> config?.passwordEnterScreenTitle.orEmpty()
    else -> stringResource(id = R.string.auth_password_enter_title)
}

/**
 * For WEBBANKIR the remote text is chosen by forceLogin and falls back to an empty string when
 * absent. Other products always get the bundled warning resource.
 */
@Composable
private fun getWarning(product: Config.ProductType, config: RemoteConfig?, forceLogin: Boolean) =
    if (product == Config.ProductType.WEBBANKIR) {
        (if (forceLogin) config?.passwordEnterScreenForceLoginWarning else config?.passwordEnterScreenWarning).orEmpty()
    } else {
        stringResource(id = R.string.auth_password_enter_warning_text)
    }

/**
 * The two invalid-password error types are treated alike, and any other error gives null, so the
 * field shows no error text for it.
 */
@Composable
private fun showError(failure: FeatureFailure, resourceMapper: ResourceMapper): String? = when (val error = failure.error) {
    is ErrorInvalidPassword -> showErrorWithAttempts(failure, error.attemptsLeft, resourceMapper)
    is ErrorInvalidPasswordOrAccount -> showErrorWithAttempts(failure, error.attemptsLeft, resourceMapper)
    else -> null
}

/**
 * The mapped failure message is wrapped in a resource that also mentions the remaining attempts.
 * For example, attempts 1 selects the last-attempt text, while attempts 3 selects the
 * many-attempts text formatted with the message and 3. Any value other than 1, including 0, takes
 * the many-attempts branch.
 */
@Composable
private fun showErrorWithAttempts(
    failure: FeatureFailure,
    attempts: Int,
    resourceMapper: ResourceMapper
): String = resourceMapper.map(failure).let {
    if (attempts == 1) {
        stringResource(id = R.string.auth_enter_password_error_last_attempt, it)
    } else {
        stringResource(id = R.string.auth_enter_password_error_many_attempts, it, attempts)
    }
}
