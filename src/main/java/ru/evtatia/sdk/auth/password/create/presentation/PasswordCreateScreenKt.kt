/*
 * Renders the password-creation screen, where the user types a password twice, sees which strength
 * rules it meets, and confirms with a primary action. Field texts and visibility toggles are held
 * locally with saveable state, but validity flags and the progress flag come only from the
 * passed-in Content state, so validation happens in the caller and this code just displays it.
 * Edits, visibility toggles, generation and the action button are forwarded through the callbacks,
 * and notices arriving on the channel are shown in the scaffold's snackbar host. Product type and
 * process type decide which optional blocks appear: password generation, the offers checkbox, and
 * the user agreement text.
 */
package ru.evtatia.sdk.auth.password.create.presentation

import androidx.camera.core.m
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign

import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton

import checkbox.CheckBoxWithText

import events.CollectEvents

import kotlinx.coroutines.channels.ReceiveChannel

import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost

import richtext.RichText

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.baseHost
import ru.evtatia.sdk.auth.ui.compose.PasswordInputView
import ru.evtatia.sdk.auth.ui.compose.ValidateTextView
import ru.evtatia.sdk.auth.utils.RandomPasswordGenerator
import ru.evtatia.sdk.auth.utils.keyboardAsState
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeSender

/**
 * Every interactive element is disabled while state.isProgress is true, so no edits, toggles,
 * generation or submits reach the callbacks during a running operation.
 */
@Composable
internal fun PasswordCreateScreen(
    state: PasswordCreateUiState.Content,
    notices: ReceiveChannel<NoticeEvent>,
    isSmsBased: Boolean,
    remoteConfig: RemoteConfig,
    processType: ProcessType,
    productType: Config.ProductType,
    onBack: () -> Unit,
    onFirstPasswordChanged: (String) -> Unit,
    onSecondPasswordChanged: (String) -> Unit,
    onShowPassword: () -> Unit,
    onGeneratePassword: (String) -> Unit,
    onActionClick: () -> Unit,
    onOffersClick: (Boolean) -> Unit
) {
    // One SnackbarHostState is shared by the notice sender and NoticeHost, so notices collected
    // from the channel appear in this scaffold's snackbar area.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeSender = rememberNoticeSender(snackbarHostState)
    CollectEvents(notices) { notice -> notice.show(noticeSender) }

    // The initial value is read from state only on first composition; later changes to
    // state.firstPassword or state.secondPassword do not overwrite what the user sees, since the
    // local value is updated only by typing or generation.
    var firstPassword by rememberSaveable { mutableStateOf(state.firstPassword) }
    var secondPassword by rememberSaveable { mutableStateOf(state.secondPassword) }
    var isShownFirstPassword: Boolean by rememberSaveable { mutableStateOf(false) }
    var isShownSecondPassword: Boolean by rememberSaveable { mutableStateOf(false) }
    // Starts checked and uses plain remember, so unlike the password fields it is reset to true
    // when the activity is recreated.
    val isOffersChecked = remember { mutableStateOf(true) }

    Scaffold(
        modifier = Modifier.safeContentPadding(),
        topBar = {
            m(title = getTitle(processType), onBack = onBack)
        },
        snackbarHost = {
            NoticeHost(snackbarHostState, noticeSender)
        },
        backgroundColor = AppTheme.colors.background
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // Weight with fill true makes this scrolling column take all space left over, which
            // keeps ButtonBlock pinned below it instead of scrolling away with the fields.
            Column(
                modifier = Modifier
                    .weight(1f, true)
                    .verticalScroll(rememberScrollState())
            ) {
                // The first field's error text depends only on state.isValidFirstPassword; the
                // individual rule results are shown separately by PasswordValidation.
                PasswordInputView(
                    text = firstPassword,
                    modifier = Modifier
                        .padding(
                            start = AppTheme.dimens.spaceM,
                            top = AppTheme.dimens.spaceM,
                            end = AppTheme.dimens.spaceM
                        ),
                    labelText = stringResource(R.string.auth_password_enter_input_label),
                    isEnabled = !state.isProgress,
                    isShowPassword = isShownFirstPassword,
                    supportingText = if (!state.isValidFirstPassword) {
                        stringResource(R.string.auth_password_create_first_password_error)
                    } else {
                        null
                    },
                    onValueChanged = { value ->
                        firstPassword = value
                        onFirstPasswordChanged(value)
                    },
                    onShowPasswordClick = {
                        isShownFirstPassword = !isShownFirstPassword
                        onShowPassword()
                    }
                )
                // Generation sets both local fields to the same eight-character value and reveals
                // both, so the user can see it, but only onGeneratePassword is called;
                // onFirstPasswordChanged and onSecondPasswordChanged are not invoked for the
                // generated text.
                GeneratePassword(
                    productType,
                    enabled = !state.isProgress,
                    onGeneratePassword = {
                        firstPassword = RandomPasswordGenerator.generate(length = 8)
                        secondPassword = firstPassword
                        isShownFirstPassword = true
                        isShownSecondPassword = true

                        onGeneratePassword(firstPassword)
                    }
                )
                // These three flags come straight from state, so the checklist updates only after
                // the caller recomputes validity from the forwarded first password.
                PasswordValidation(
                    isValidLengthPassword = state.isValidLength,
                    isValidLetters = state.isValidLetters,
                    isValidNumberContain = state.isValidNumbersContains,
                )

                PasswordInputView(
                    text = secondPassword,
                    modifier = Modifier
                        .padding(
                            start = AppTheme.dimens.spaceM,
                            top = AppTheme.dimens.spaceS,
                            end = AppTheme.dimens.spaceM,
                        ),
                    labelText = stringResource(R.string.auth_password_create_second_input_label),
                    isEnabled = !state.isProgress,
                    isShowPassword = isShownSecondPassword,
                    supportingText = if (!state.isValidSecondPassword) {
                        // The caller only reports that the second field is invalid; which message
                        // to show is chosen here from the local text, for example an empty field
                        // gets the empty error and "abc" against a different first password gets
                        // the equality error.
                        if (secondPassword.isEmpty()) {
                            stringResource(R.string.auth_password_create_second_password_empty_error)
                        } else {
                            stringResource(R.string.auth_password_create_second_password_equality_error)
                        }
                    } else {
                        null
                    },
                    onValueChanged = { value ->
                        secondPassword = value
                        onSecondPasswordChanged(value)
                    },
                    onShowPasswordClick = {
                        isShownSecondPassword = !isShownSecondPassword
                        onShowPassword()
                    }
                )
                // The spinner sits inside the scrolling column below the second field, so on small
                // screens it may need scrolling to be visible.
                if (state.isProgress) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(AppTheme.dimens.spaceXL)
                            .align(Alignment.CenterHorizontally),
                        color = AppTheme.colors.theme.tint
                    )
                }
            }
            // The offers checked state is passed as a MutableState so OffersBlock can flip it
            // directly while this screen keeps ownership across recompositions.
            ButtonBlock(
                state = state,
                type = processType,
                productType = productType,
                isOffersCheckedState = isOffersChecked,
                isSmsBased = isSmsBased,
                config = remoteConfig,
                onActionClick = onActionClick,
                onOffersCheckClicked = onOffersClick
            )
        }
    }
}

/**
 * Lays out the bottom block in a fixed order: optional offers checkbox, the always-present action
 * button, then the optional agreement text.
 */
@Composable
private fun ButtonBlock(
    state: PasswordCreateUiState.Content,
    type: ProcessType,
    productType: Config.ProductType,
    isOffersCheckedState: MutableState<Boolean>,
    isSmsBased: Boolean,
    config: RemoteConfig,
    onActionClick: () -> Unit,
    onOffersCheckClicked: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(vertical = AppTheme.dimens.spaceM)
            .fillMaxWidth()
    ) {
        // The offers checkbox is the complement of the generate-password link: it appears for
        // every product type except WEBBANKIR, while generation appears only for WEBBANKIR.
        if (productType != Config.ProductType.WEBBANKIR) {
            OffersBlock(
                state = state,
                isOffersCheckedState = isOffersCheckedState,
                onOffersCheckClicked = onOffersCheckClicked
            )
        }
        PrimaryButton(
            text = stringResource(R.string.auth_password_create_action_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimens.spaceM),
            isEnabled = !state.isProgress,
            onClick = onActionClick,
        )

        // The agreement is shown for every process type other than password change and password
        // recovery.
        if (type !in listOf(ProcessType.CHANGE_PASSWORD, ProcessType.PASSWORD_RECOVERY)) {
            // When isSmsBased is true the title is taken from userWithEmailAgreementTitle,
            // otherwise from userAgreementTitle; both come from the remote config passed in.
            val userAgreementTitle = if (isSmsBased) {
                config.userWithEmailAgreementTitle
            } else {
                config.userAgreementTitle
            }

            UserAgreement(
                title = userAgreementTitle,
            )
        }
    }
}

/**
 * Emits nothing at all for product types other than WEBBANKIR, so no space is reserved for the
 * link in those layouts.
 */
@Composable
private fun GeneratePassword(
    productType: Config.ProductType,
    enabled: Boolean,
    onGeneratePassword: () -> Unit
) {
    // The text itself acts as the button through clickable with Role.Button; when disabled it
    // stays visible but ignores taps.
    if (productType == Config.ProductType.WEBBANKIR) {
        Text(
            text = stringResource(R.string.auth_password_create_generate_password),
            modifier = Modifier
                .padding(
                    start = AppTheme.dimens.spaceM,
                    top = AppTheme.dimens.spaceM,
                    end = AppTheme.dimens.spaceM
                )
                .clickable(
                    enabled = enabled,
                    role = Role.Button,
                    onClick = onGeneratePassword
                ),
            color = AppTheme.colors.theme.tint,
            style = AppTheme.typography.bodyLong
        )
    }
}

/**
 * Shows three independent checklist rows; each row's look depends only on its own flag, so any
 * combination of passed and failed rules can be displayed.
 */
@Composable
private fun PasswordValidation(
    isValidLengthPassword: Boolean,
    isValidLetters: Boolean,
    isValidNumberContain: Boolean
) {
    // The test tags on these rows are fixed strings that UI tests can look up, so renaming them
    // affects those lookups.
    ValidateTextView(
        modifier = Modifier
            .testTag("PasswordCreateScreen.validateLengthView")
            .padding(
                start = AppTheme.dimens.spaceM,
                top = AppTheme.dimens.spaceM,
                end = AppTheme.dimens.spaceM
            ),
        text = stringResource(R.string.auth_password_create_validation_symbols_count),
        isValidText = isValidLengthPassword
    )
    ValidateTextView(
        modifier = Modifier
            .testTag("PasswordCreateScreen.validateCaseView")
            .padding(
                start = AppTheme.dimens.spaceM,
                top = AppTheme.dimens.spaceXS,
                end = AppTheme.dimens.spaceM
            ),
        text = stringResource(R.string.auth_password_create_validation_letters),
        isValidText = isValidLetters
    )
    ValidateTextView(
        modifier = Modifier
            .testTag("PasswordCreateScreen.validateNumbersView")
            .padding(
                start = AppTheme.dimens.spaceM,
                top = AppTheme.dimens.spaceXS,
                end = AppTheme.dimens.spaceM
            ),
        text = stringResource(R.string.auth_password_create_validation_numbers),
        isValidText = isValidNumberContain
    )
}

/**
 * Toggles the shared checked state in place and then reports to the caller through
 * onOffersCheckClicked.
 */
@Composable
private fun OffersBlock(
    state: PasswordCreateUiState.Content,
    isOffersCheckedState: MutableState<Boolean>,
    onOffersCheckClicked: (Boolean) -> Unit,
) {
    // keyboardAsState is observed by delegation, so opening or closing the keyboard recomposes
    // this block and adds or removes the checkbox.
    val isOpen by keyboardAsState()
    // The offers checkbox is hidden while the keyboard is shown
    if (!isOpen) {
        // The offers text is formatted with baseHost, so the string resource must contain a
        // matching format argument.
        CheckBoxWithText(
            text = stringResource(R.string.auth_password_create_offers, baseHost),
            modifier = Modifier.padding(top = AppTheme.dimens.spaceXL),
            isChecked = isOffersCheckedState.value,
            isEnabled = !state.isProgress,
            style = AppTheme.typography.caption1.copy(
                color = AppTheme.colors.primaryText
            ),
            onClick = {
                isOffersCheckedState.value = !isOffersCheckedState.value
                onOffersCheckClicked(!isOffersCheckedState.value)
            },
        )
    }
}

/**
 * Declared on ColumnScope so it can center itself horizontally within the column from ButtonBlock;
 * the title is handed to RichText as is.
 */
@Composable
private fun ColumnScope.UserAgreement(
    title: String,
) {
    RichText(
        modifier = Modifier
            .testTag("PasswordCreateScreen.agreementLink")
            .padding(top = AppTheme.dimens.spaceM)
            .padding(horizontal = AppTheme.dimens.spaceM)
            .align(Alignment.CenterHorizontally),
        text = title,
        style = AppTheme.typography.caption2.copy(
            color = AppTheme.colors.primaryText,
            textAlign = TextAlign.Center
        )
    )
}

/**
 * Only CHANGE_PASSWORD gets the change title; every other process type, including
 * PASSWORD_RECOVERY, falls through to the create title.
 */
@Composable
private fun getTitle(type: ProcessType): String {
    return when (type) {
        ProcessType.CHANGE_PASSWORD -> {
            stringResource(R.string.auth_password_change_screen_title)
        }
        else -> {
            stringResource(R.string.auth_password_create_screen_title)
        }
    }
}
