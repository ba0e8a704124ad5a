/*
 * Composable glue for the phone-entry step of the auth flow: it draws PhoneEnterScreen from the
 * store's mapped state, turns user input into PhoneEnter actions and reacts to one-shot effects by
 * opening sheets, dialogs or navigating. Local Compose flags decide whether each of the countries
 * sheet, email-support sheet, expire dialog and wait-confirmation sheet is shown, and sheet flags
 * are cleared inside hideSheet callbacks. Registration steps that need 2FA leave through an
 * activity started for result, and RESULT_OK comes back as ConfirmPhone. On first composition a
 * LoadData action seeds the store with the starting country and prefilled phone.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext

import flows.CollectEffects
import flows.collectMappedAsState

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.OauthResult
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.acceptTerms.impl.NoticeFactory
import ru.evtatia.sdk.auth.analytics.RegistrationEnterCallCode
import ru.evtatia.sdk.auth.analytics.RegistrationEnterSmsCode
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.api.model.RegistrationProcessError
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheetData
import ru.evtatia.sdk.auth.phone.countries.impl.PhoneCountriesViewModelFactory
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesBottomSheet
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.guiCompose.views.notice.ViewNotice
import ru.evtatia.sdk.march.AccountStore
import ru.evtatia.sdk.two_fa.EvtaTiaTwoFa
import ru.evtatia.sdk.two_fa.analytics.AnalyticsEvent
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger

import ru.evtatia.sdk.guiCompose.views.components.hideSheet

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PhoneEnterController(
    viewModel: AccountStore<PhoneEnter.State, PhoneEnter.Action, PhoneEnter.Effect>,
    route: AuthRoute.PhoneEnter,
    config: Config,
    status: OauthResult.OauthLinkStatus?,
    resourceMapper: ResourceMapper,
    resultData: ResultData,
    navigationActions: DefaultNavigationActions,
    showIdentificationInfo: () -> Unit
) {
    val context = LocalContext.current
    // One notice channel per composition, held by remember; the screen, the email-support sheet,
    // failure handling and the exception collector all share it.
    val channel = remember { Channel<ViewNotice>() }
    val scope = rememberCoroutineScope()
    val phone = config.prefilledData?.phone
    val prefilledCountryCode = phone?.countryCode
    // The route's phone wins over the config's, so a null route value with a config phone of
    // "9001234567" yields "9001234567"; being lazy, it is only read when LoadData is built below.
    val prefilledPhone by lazy { route.prefilledPhone ?: phone?.phone }
    // Unlike the other flags, this one is saveable, so an open expire dialog survives recreation
    // of the activity.
    val emailDialogHolder: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
    var isCountriesShown by remember { mutableStateOf(false) }
    var isEmailSupportShown by remember { mutableStateOf<EmailTechnicalSupportBottomSheetData?>(null) }
    var waitConfirmationShownState by remember {
        mutableStateOf<WaitConfirmationBottomSheetData?>(null)
    }
    // Null when the route has no calling codes; the ShowCountries effect overwrites it before the
    // sheet opens, and the sheet needs it non-null.
    var selectedCountry by remember { mutableStateOf(route.countryCallingCodes.firstOrNull()) }
    val countriesSheet = rememberModalBottomSheetState()
    val emailSupportSheet = rememberModalBottomSheetState()
    val waitConfirmationSheet = rememberModalBottomSheetState()
    // A RESULT_OK from the 2FA activity confirms the route's process; any other result pops back
    // only when isAddedToBackStack is false, otherwise the user stays on this screen.
    val resultLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { activityResult: ActivityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                viewModel.handleAction(PhoneEnter.Action.ConfirmPhone(route.processId))
            } else if (!route.isAddedToBackStack) {
                navigationActions.back()
            }
        }
    )

    // Logger handed to the 2FA SDK in launch2fa; only the two registration code events are matched
    // by name and forwarded with the route's processType, all other events are dropped.
    val analyticsLogger: AnalyticsLogger = object : AnalyticsLogger {
        override fun onNewEvent(event: AnalyticsEvent) {
            when (event.eventName) {
                RegistrationEnterCallCode.eventName -> {
                    viewModel.handleAction(
                        PhoneEnter.Action.SendAnalyticsFromTwoFa(
                            route.processType,
                            RegistrationEnterCallCode
                        )
                    )
                }

                RegistrationEnterSmsCode.eventName -> {
                    viewModel.handleAction(
                        PhoneEnter.Action.SendAnalyticsFromTwoFa(
                            route.processType,
                            RegistrationEnterSmsCode
                        )
                    )
                }
            }
        }
    }

    CollectEffects(viewModel.effects) {
        when (it) {
            is PhoneEnter.Effect.ShowCountries -> {
                isCountriesShown = true
                selectedCountry = it.selectedCountry
            }

            is PhoneEnter.Effect.ShowExpireDialog -> {
                emailDialogHolder.value = true
            }

            is PhoneEnter.Effect.ShowError -> if (it.failure is FeatureFailure && (it.failure.error is RegistrationProcessError.ProcessExpired)) {
                emailDialogHolder.value = true
            } else {
                channel.handleFailure(it.failure, resourceMapper) { expireAt ->
                    waitConfirmationShownState = WaitConfirmationBottomSheetData(expireAt)
                }
            }

            is PhoneEnter.Effect.ShowNextStep -> {
                // Plain processes navigate directly, while registration processes may first branch
                // into 2FA.
                navigateToNextStep(resultData, navigationActions, route, it.process, it.phone)
            }

            is PhoneEnter.Effect.ShowNextRegistrationStep -> {
                navigateToNextRegistrationStep(
                    resultData,
                    navigationActions,
                    route,
                    analyticsLogger,
                    resultLauncher,
                    context,
                    config,
                    it.process,
                    it.phone
                )
            }

            is PhoneEnter.Effect.ResetProcess -> {
                navigationActions.reset()
            }

            is PhoneEnter.Effect.ShowIdentificationInfo -> showIdentificationInfo()
        }
    }

    // Store exceptions are not inspected; each one becomes the same default error notice on the
    // shared channel.
    CollectEffects(viewModel.exceptions) {
        channel.send(
            NoticeFactory.createNotice(
                context,
                R.string.auth_default_error,
                "getString(...)"
            )
        )
    }
    // The screen shows PreLoad until the store emits its first state, and each later state is
    // mapped with mapToUiState.
    val state = collectMappedAsState(viewModel.states, PhoneEnterUiState.PreLoad) { it: PhoneEnter.State -> it.mapToUiState() }
    PhoneEnterScreen(
        state.value,
        channel,
        config,
        route.processType,
        status,
        route.countryCallingCodes.isNotEmpty(),
        navigationActions::back,
        { viewModel.handleAction(PhoneEnter.Action.ShowCountries) },
        {
            // Carries the route's process type, id and expiry together with the value the screen
            // passes in, so the store judges expiry from the route's data.
            viewModel.handleAction(
                PhoneEnter.Action.CheckExpiration(
                    route.processType,
                    route.processId,
                    route.expireAt?.value,
                    it
                )
            )
        },
        {
            isEmailSupportShown = EmailTechnicalSupportBottomSheetData(
                context.getString(R.string.auth_password_recovery_dialog_title)
            )
        },
        { viewModel.handleAction(PhoneEnter.Action.OpenIdentificationInfo) }
    )

    if (isCountriesShown) {
        // requireNotNull throws if the sheet opens while selectedCountry is null, which can happen
        // only when the route had no codes.
        PhoneCountriesBottomSheet(
            PhoneCountriesViewModelFactory(route.countryCallingCodes),
            route.countryCallingCodes,
            requireNotNull(selectedCountry),
            { newCountry: CountryCallingCode ->
                hideSheet(countriesSheet, scope) {
                    // Hiding the flag and sending the action wait for hideSheet's callback, so the
                    // sheet leaves composition only after it is hidden.
                    isCountriesShown = false
                    viewModel.handleAction(PhoneEnter.Action.SelectCountry(newCountry))
                }
            },
            countriesSheet,
            {
                hideSheet(countriesSheet, scope) {
                    isCountriesShown = false
                    // Dismissing without a choice still notifies the store through CloseDialog so
                    // it can leave its countries mode.
                    viewModel.handleAction(PhoneEnter.Action.CloseDialog)
                }
            }
        )
    }

    val emailSupportData = isEmailSupportShown
    if (emailSupportData != null) {
        EmailTechnicalSupportBottomSheet(
            emailSupportData,
            emailSupportSheet,
            channel,
            { hideSheet(emailSupportSheet, scope) { isEmailSupportShown = null } }
        )
    }

    // Confirm asks the store to restart the process and leaves the dialog open; only dismiss
    // clears the saveable flag.
    if (emailDialogHolder.value) {
        ExpireDialog(
            resourceMapper,
            route.processType,
            { viewModel.handleAction(PhoneEnter.Action.RestartProcess) },
            {
                emailDialogHolder.value = false
            }
        )
    }
    val waitConfirmationData = waitConfirmationShownState
    // Copied into a local val so the smart cast to non-null holds while the sheet is built.
    if (waitConfirmationData != null) {
        WaitConfirmationBottomSheet(
            waitConfirmationData,
            waitConfirmationSheet,
            {
                hideSheet(waitConfirmationSheet, scope) { waitConfirmationShownState = null }
            }
        )
    }

    // Keyed on Unit, this runs once when the composable enters composition. Country choice: the
    // route's prefilled code, else one whose countryCode equals the config's, else the first; with
    // codes for "RU" and "KZ", no route code and a config code of "KZ", the "KZ" entry is used.
    LaunchedEffect(Unit) {
        val countryCallingCode: CountryCallingCode = if (route.countryCallingCodes.isNotEmpty()) {
            route.prefilledCountryCallingCode
                ?: route.countryCallingCodes.firstOrNull { it.countryCode == prefilledCountryCode }
                ?: route.countryCallingCodes.first()
        } else {
            // With no codes at all, a placeholder built from three empty strings is sent instead.
            CountryCallingCode("", "", "")
        }

        // Passes resultData.phone too, so a phone stored by an earlier step reaches the store
        // alongside the prefilled one.
        viewModel.handleAction(
            PhoneEnter.Action.LoadData(
                countryCallingCode,
                route.processType,
                prefilledPhone,
                resultData.phone
            )
        )
    }
}

/**
 * The phone is written into the shared ResultData before navigating, so the next step can read it.
 */
private fun navigateToNextStep(resultData: ResultData, navigationActions: DefaultNavigationActions, route: AuthRoute.PhoneEnter, process: Process, newPhone: String) {
    resultData.phone = newPhone
    navigationActions.navigate(process, route)
}

private fun navigateToNextRegistrationStep(
    resultData: ResultData,
    navigationActions: DefaultNavigationActions,
    route: AuthRoute.PhoneEnter,
    logger: AnalyticsLogger,
    resultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    config: Config,
    process: RegistrationProcess,
    newPhone: String,
) {
    resultData.phone = newPhone
    // Both 2FA variants launch the external confirmation with their authProcessId; every other
    // registration process navigates like a plain step.
    when (process) {
        is RegistrationProcess.Require2faEmail ->
            launch2fa(logger, resultLauncher, context, config, process.authProcessId)
        is RegistrationProcess.Require2faPhone ->
            launch2fa(logger, resultLauncher, context, config, process.authProcessId)
        else -> navigationActions.navigate(process, route)
    }
}

private fun launch2fa(
    logger: AnalyticsLogger,
    resultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    config: Config,
    processId: String
) {
    // The logger is registered before the intent is built, so code events raised inside the 2FA
    // flow reach this screen's store.
    EvtaTiaTwoFa.initTwoFaAnalyticsLogger(logger)

    val intent = EvtaTiaTwoFa.confirm(
        context, ru.evtatia.sdk.two_fa.Config(
            processId,
            config.apiHost,
            config.accessToken?.takeIf { it.isNotEmpty() },
            config.confirmationHelpActionVisible,
            config.style
        )
    )
    // The outcome arrives later in the onResult callback of resultLauncher set up in
    // PhoneEnterController.
    resultLauncher.launch(intent)
}
