/*
 * Renders the phone-entry step of an auth flow in Compose. PhoneEnterScreen hosts a scaffold with
 * a back bar and notice snackbars, and shows ContentState only once the state is Content.
 * ContentState keeps the typed phone in saveable state, checks it again on every edit, and passes
 * both the phone and its validity to ButtonBlock, whose primary button hands the phone to
 * onActionClick. The process type decides which title, country link and extra buttons appear, and
 * whether validation only needs a non-empty value or a number that is possible for the selected
 * country.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import androidx.camera.core.m
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType

import buttons.AppTextButton
import buttons.PrimaryLoadingButton

import events.eventHandler

import informer.AppInformerListItem

import kotlinx.coroutines.channels.ReceiveChannel

import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.OauthResult
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.utils.getPhoneUtil

import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeSender

import textfield.AppTextField

@Composable
fun PhoneEnterScreen(
    state: PhoneEnterUiState,
    notices: ReceiveChannel<NoticeEvent>,
    config: Config?,
    processType: ProcessType,
    oauthLinkStatus: OauthResult.OauthLinkStatus?,
    isKeyboardVisible: Boolean,
    onBack: () -> Unit,
    onCountryClick: () -> Unit,
    onActionClick: (String) -> Unit,
    onPhoneDisabledClick: () -> Unit,
    onUrlClick: (String) -> Unit,
) {
    // The same host state is shared by the notice sender and NoticeHost, so notices sent through
    // the sender appear in this scaffold's snackbar slot.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeSender = rememberNoticeSender(snackbarHostState)
    // Each NoticeEvent read from the channel sends itself through the remembered sender, so the
    // screen model can show messages without holding any UI state.
    notices.eventHandler { noticeEvent ->
        noticeEvent.send(noticeSender)
    }
    // imePadding keeps the whole scaffold above the soft keyboard, which lifts the bottom
    // ButtonBlock along with it.
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            m(title = "", onBackClick = onBack)
        },
        snackbarHost = {
            NoticeHost(snackbarHostState, noticeSender)
        },
        backgroundColor = AppTheme.colors.background,
    ) { padding ->
        Box(modifier = Modifier.padding(padding)) {
            // PreLoad draws nothing under the top bar; inputs appear only when the state turns
            // into Content.
            when (state) {
                is PhoneEnterUiState.PreLoad -> Unit
                is PhoneEnterUiState.Content -> ContentState(
                    content = state,
                    config = config,
                    type = processType,
                    oauthLinkStatus = oauthLinkStatus,
                    isKeyboardVisible = isKeyboardVisible,
                    onCountryClick = onCountryClick,
                    onActionClick = onActionClick,
                    onPhoneDisabledClick = onPhoneDisabledClick,
                    onUrlClick = onUrlClick
                )
            }
        }
    }
}

@Composable
private fun ContentState(
    content: PhoneEnterUiState.Content,
    config: Config?,
    type: ProcessType,
    oauthLinkStatus: OauthResult.OauthLinkStatus?,
    isKeyboardVisible: Boolean,
    onCountryClick: () -> Unit,
    onActionClick: (String) -> Unit,
    onPhoneDisabledClick: () -> Unit,
    onUrlClick: (String) -> Unit,
) {
    // Saved across configuration changes and keyed on nothing, so predefinedPhone only seeds the
    // first value, and later edits are never overwritten by new content.
    val phoneState = rememberSaveable {
        mutableStateOf(filterPrefilledPhone(content.predefinedPhone ?: ""))
    }
    // Not saveable, so after recreation it is worked out again from the restored phone; after that
    // it changes only in the two change callbacks below.
    var isPhoneValid by remember {
        mutableStateOf(
            phoneValidate(
                processType = type,
                phone = phoneState.value,
                countryCode = content.selectedCountry.countryCode
            )
        )
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // Weighted with fill so this scrolling part takes all the height left over, which pins
        // ButtonBlock to the bottom of the screen.
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .weight(1f, true)
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                text = stringResource(
                    if (type == ProcessType.CHANGE_PHONE) {
                        // Phone change uses its own title; every other process type shares the
                        // enter-phone title.
                        R.string.auth_phone_change_screen_title
                    } else R.string.auth_phone_enter_screen_title
                ),
                modifier = Modifier.padding(horizontal = AppTheme.spacing.m),
                style = AppTheme.typography.title
            )
            // When the keyboard is visible, the masked input with a country prefix is used;
            // otherwise a plain phone field with a recovery label is shown, and it stores text
            // without filtering it.
            if (isKeyboardVisible) {
                PhoneInputView(
                    phone = phoneState.value,
                    label = stringResource(
                        R.string.auth_phone_enter_label,
                        content.selectedCountry.title
                    ),
                    prefix = content.selectedCountry.phonePrefix + " ",
                    modifier = Modifier.padding(
                        start = AppTheme.spacing.m,
                        top = AppTheme.spacing.m,
                        end = AppTheme.spacing.m
                    ),
                    enabled = !content.isProgress,
                    placeholder = "000 000-00-00",
                    onPhoneChanged = {
                        phoneState.value = phoneFilterRegex.replace(it, "")
                        isPhoneValid = phoneValidate(
                            processType = type,
                            phone = phoneState.value,
                            countryCode = content.selectedCountry.countryCode
                        )
                    })
            } else {
                AppTextField(
                    value = phoneState.value,
                    modifier = Modifier.padding(
                        start = AppTheme.spacing.m,
                        top = AppTheme.spacing.m,
                        end = AppTheme.spacing.m
                    ),
                    enabled = !content.isProgress,
                    onValueChange = {
                        phoneState.value = it
                        isPhoneValid = phoneValidate(
                            processType = type,
                            phone = phoneState.value,
                            countryCode = content.selectedCountry.countryCode
                        )
                    },
                    label = stringResource(R.string.auth_password_recovery_phone),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    singleLine = true,
                )
            }
            // Password recovery accepts any non-empty number, so the country picker is hidden for
            // it.
            if (type != ProcessType.PASSWORD_RECOVERY) {
                Text(
                    text = stringResource(R.string.auth_phone_action_change_country),
                    modifier = Modifier
                        .padding(AppTheme.spacing.s)
                        .padding(horizontal = AppTheme.spacing.m)
                        .clickable(
                            enabled = !content.isProgress,
                            role = Role.Button,
                            onClick = onCountryClick
                        ),
                    color = AppTheme.colors.theme.tint.primary,
                    style = AppTheme.typography.button
                )
            }
        }
        ButtonBlock(
            content = content,
            phone = phoneState.value,
            isPhoneValid = isPhoneValid,
            config = config,
            type = type,
            oauthLinkStatus = oauthLinkStatus,
            onActionClick = onActionClick,
            onPhoneDisabledClick = onPhoneDisabledClick,
            onUrlClick = onUrlClick
        )
    }
}

/**
 * A phone field whose shown text is built by PhoneMaskTransformation from the prefix, placeholder
 * and mask character; the raw value and its changes pass straight through to the caller.
 */
@Composable
fun PhoneInputView(
    phone: String,
    prefix: String,
    modifier: Modifier = Modifier,
    placeholder: String = "000 000 00 00",
    maskChar: Char = '0',
    label: String? = null,
    enabled: Boolean = true,
    onPhoneChanged: (String) -> Unit,
) {
    AppTextField(
        value = phone,
        modifier = modifier,
        enabled = enabled,
        onValueChange = onPhoneChanged,
        label = label,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        visualTransformation = PhoneMaskTransformation(
            prefix,
            placeholder,
            maskChar
        ),
        singleLine = true,
    )
}

@Composable
private fun ButtonBlock(
    content: PhoneEnterUiState.Content,
    phone: String,
    isPhoneValid: Boolean,
    config: Config?,
    type: ProcessType,
    oauthLinkStatus: OauthResult.OauthLinkStatus?,
    onActionClick: (String) -> Unit,
    onPhoneDisabledClick: () -> Unit,
    onUrlClick: (String) -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Enabled only when the current phone passed validation; while a request runs it shows
        // loading, and the click sends the phone as it was at the last recomposition.
        PrimaryLoadingButton(
            text = stringResource(R.string.auth_phone_enter_action_text),
            modifier = Modifier
                .padding(
                    start = AppTheme.spacing.m,
                    top = AppTheme.spacing.l,
                    end = AppTheme.spacing.m,
                    bottom = AppTheme.spacing.m
                )
                .fillMaxWidth(),
            isLoading = content.isProgress,
            isEnabled = isPhoneValid,
            onClick = {
                onActionClick.invoke(phone)
            }
        )
        // Only password recovery offers the way out for a phone number that can no longer be used.
        if (type == ProcessType.PASSWORD_RECOVERY) {
            AppTextButton(
                text = stringResource(R.string.auth_password_recovery_phone_disable),
                modifier = Modifier
                    .padding(
                        start = AppTheme.spacing.m,
                        end = AppTheme.spacing.m,
                        bottom = AppTheme.spacing.m
                    )
                    .fillMaxWidth(),
                onClick = onPhoneDisabledClick
            )
        }
        // The informer appears only when a config is present, identification is accessible, its
        // process type matches the one login constant checked here, and the OAuth link reports a
        // created account. Its click passes a URL string on to onUrlClick.
        config?.also {
            if (it.identificationAccessible && it.processType == Config.ProcessType.LOGIN_SBER) {
                if (oauthLinkStatus == OauthResult.OauthLinkStatus.ACCOUNT_CREATED) {
                    AppInformerListItem(
                        modifier = Modifier
                            .padding(bottom = AppTheme.spacing.m)
                            .padding(horizontal = AppTheme.spacing.m),
                        text = stringResource(R.string.auth_enter_phone_identification_informer_text),
                        textStyle = AppTheme.typography.bodyPrimary
                            .copy(color = AppTheme.colors.accent),
                        onClick = onUrlClick
                    )
                }
            }
        }
    }
}

/**
 * Matches any character other than a digit or '+'.
 */
private val phoneFilterRegex = """[^\d+]""".toRegex()
/**
 * Matches one leading "+7", "7" or "8"; only the first match at the start is removed.
 */
private val phonePrefixFilterRegex = """^(\+7|7|8)""".toRegex()
/**
 * Example: "+7 (912) 345-67-89" first becomes "+79123456789", then the prefix rule removes "+7",
 * giving "9123456789"; "8 912 345 67 89" gives the same result.
 */
private fun filterPrefilledPhone(phone: String): String = phone.replace(phoneFilterRegex, "")
    .replace(phonePrefixFilterRegex, "")

private fun phoneValidate(
    processType: ProcessType,
    phone: String,
    countryCode: String
): Boolean =
    when (processType) {
        ProcessType.PASSWORD_RECOVERY -> {
            // по паролю восстанавливаем все номера
            phone.isNotEmpty()
        }
        else -> {
            // The country code of the selected country is passed as the region for parsing, so
            // numbers without '+' are read as local to that country.
            isPossibleNumber(phone, countryCode)
        }
    }

/**
 * Returns false when parsing throws, for example on empty or non-numeric input, instead of passing
 * the error up to the composable.
 */
private fun isPossibleNumber(phone: String, countryCode: String): Boolean {
    return try {
        val phoneNumberProto = getPhoneUtil().parse(phone, countryCode)
        val phoneUtil = getPhoneUtil()
        phoneUtil.isPossibleNumber(phoneNumberProto)
    } catch (e: Exception) {
        false
    }
}
