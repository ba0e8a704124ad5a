/*
 * Connects a passport profile view model to its Compose screen and turns the view model's one-shot
 * effects into notices, bottom sheets, confirm dialogs, navigation and activity results. Effects
 * are collected once from the view model's effects channel, and the branch for each effect writes
 * into a remembered Compose state that decides which sheet or dialog is composed. User taps on the
 * screen and in dialogs become view model actions through small helper functions. Social account
 * binding starts an ESIA, Sber ID or VK ID activity through launchers registered during
 * composition, and their results come back as binding actions. Leaving the screen either returns
 * the updated account with RESULT_OK or asks the view model to finish with a cancel.
 */
package ru.evtatia.sdk.auth.passport.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.guiCompose.views.components.hideSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import notice.errorNotice
import notice.successNotice
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.account.model.ConnectSocialAccountEnterOAuthCode
import ru.evtatia.sdk.auth.api.account.socialAccount.model.EsiaOauthCodeParameters
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.auth.api.account.socialAccount.model.VkOauthCodeParameters
import ru.evtatia.sdk.auth.api.model.ErrorContactTechnicalSupport
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.auth.passport.PassportProfile.Action
import ru.evtatia.sdk.auth.passport.PassportProfile.Effect
import ru.evtatia.sdk.auth.passport.PassportProfile.State
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.ChangeEmailConfirmDialog
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.ChangePasswordConfirmDialog
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.ChangePhoneConfirmDialog
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.OpenSocialAccountDialog
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.UnbindSocialAccountDialog
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangeEmailSuccessBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangeEmailSuccessBottomSheetData
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangePhoneSuccessBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangePhoneSuccessBottomSheetData
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheetData
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.SocialAccountBindingBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.SocialAccountBindingBottomSheetData
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaActivity
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdActivity
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkIdActivity
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.auth.utils.sberIdReturnUrl
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * The caller supplies the view model and its collaborators; onChangeName is called only when the
 * view model emits Effect.ChangeName, not when the user taps the name row, which first goes to the
 * view model as Action.ChangeName.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PassportProfileController(
    viewModel: RuntimeViewModel<PassportProfile.State, PassportProfile.Action, PassportProfile.Effect>,
    route: AuthRoute.PassportProfile,
    config: Config,
    remoteConfig: RemoteConfig,
    resultData: ResultData,
    resourceMapper: ResourceMapper,
    navigationActions: DefaultNavigationActions,
    onChangeName: (name: String) -> Unit
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    // This channel is remembered so that the same channel lives across recompositions. It is
    // shared by the effect collector, the exception collector, the screen and the technical
    // support sheet. Channel() has rendezvous capacity, so each send suspends until the screen
    // receives the notice.
    val noticeChannel = remember { Channel<NoticeEvent>() }
    // This flag decides whether a reload sends InitEmailProcess or Init.
    val isEmailProcess = config.processType == Config.ProcessType.EMAIL
    // The lambda is remembered with viewModel and context as keys, so the launcher keeps a stable
    // callback. The binding goes ahead only when the result is RESULT_OK and the returned intent
    // carries a data URI. Any other outcome, including a back press in the Sber ID activity, sends
    // CancelBinding.
    val onSberLoginResult: (ActivityResult) -> Unit = remember(viewModel, context) {
        { activityResult ->
            val sberIdRedirectUri = activityResult.data?.data
            if (activityResult.resultCode == Activity.RESULT_OK && sberIdRedirectUri != null) {
                viewModel.handleAction(Action.HandleBindSberIdResponse(sberIdRedirectUri, context.sberIdReturnUrl))
            } else {
                viewModel.handleAction(Action.CancelBinding)
            }
        }
    }
    // All three launchers are registered during every composition, before any effect tries to
    // launch them, because an activity result launcher has to exist before it is used.
    val sberLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = onSberLoginResult
    )
    // For VK, the token and code are read from intent extras rather than from a redirect URI, as
    // handleVkIdResult below shows.
    val vkLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) {
        handleVkIdResult(context, viewModel, it)
    }
    val esiaLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { handleEsiaResult(viewModel, it) }
    // A non-null value shows the matching bottom sheet and carries its content, and null hides it.
    // These states use plain remember, so an open sheet is lost on a configuration change, unlike
    // the confirm dialog flags below.
    val showSocialAccountBindingBottomSheetState = remember { mutableStateOf<SocialAccountBindingBottomSheetData?>(null) }
    val showChangeEmailSuccessBottomSheetState = remember { mutableStateOf<ChangeEmailSuccessBottomSheetData?>(null) }
    val showChangePhoneSuccessBottomSheetState = remember { mutableStateOf<ChangePhoneSuccessBottomSheetData?>(null) }
    val showEmailTechnicalSupportBottomSheetState = remember { mutableStateOf<EmailTechnicalSupportBottomSheetData?>(null) }
    // Each sheet has its own SheetState, so one sheet's hide animation does not affect another
    // sheet.
    val resultSheetState = rememberModalBottomSheetState()
    val changeEmailSuccessSheetState = rememberModalBottomSheetState()
    val changePhoneSuccessSheetState = rememberModalBottomSheetState()
    val technicalSupportSheetState = rememberModalBottomSheetState()
    // The confirm dialog flags use rememberSaveable, so an open confirm dialog survives a
    // configuration change.
    val showChangeEmailConfirmDialogState = rememberSaveable { mutableStateOf(false) }
    val showChangePasswordConfirmDialogState = rememberSaveable { mutableStateOf(false) }
    val showChangePhoneConfirmDialogState = rememberSaveable { mutableStateOf(false) }
    // Holds the provider whose unbind dialog is open, and null means no dialog is shown. The next
    // state does the same for the dialog that starts a binding.
    val showUnbindSocialAccountDialogState = remember { mutableStateOf<OauthServiceProvider?>(null) }
    val showSocialAccountDialogState = remember { mutableStateOf<OauthServiceProvider?>(null) }
    // This scope runs the sheet hide animations started from the dismiss callbacks, which are not
    // suspend functions.
    val scope = rememberCoroutineScope()

    // The effect is keyed on the channel object, so collection restarts only if the view model
    // exposes a different channel. receiveAsFlow hands each effect to a single collector only
    // once. Effects are handled one at a time, so a notice send here blocks later effects until
    // the screen takes the notice.
    LaunchedEffect(viewModel.effects) {
        viewModel.effects.receiveAsFlow().collect { effect ->
            when (effect) {
                is PassportProfile.Effect.ShowSuccessMessage -> {
                    noticeChannel.send(successNotice(effect.message))
                }

                is PassportProfile.Effect.ShowBindSuccessDialog -> {
                    // When config.remoteConfig supplies sberIdBoundSuccessText, that text becomes
                    // the title for whichever provider was bound. Otherwise the provider's display
                    // name is formatted into the string resource.
                    showSocialAccountBindingBottomSheetState.value = SocialAccountBindingBottomSheetData(
                        title = config.remoteConfig?.sberIdBoundSuccessText ?: context.getString(R.string.auth_social_account_binding_success_dialog_title,
                            resourceMapper.mapServiceProviderToStringName(effect.provider)),
                        action = context.getString(R.string.auth_social_account_binding_success_dialog_action)
                    )
                }

                is PassportProfile.Effect.ShowBindErrorDialog -> {
                    // Errors reuse the same sheet state as successes, so whichever bind effect
                    // arrives last decides what the sheet shows.
                    showSocialAccountBindingBottomSheetState.value = SocialAccountBindingBottomSheetData(
                        title = resourceMapper.map(effect.failure),
                        action = context.getString(R.string.auth_social_account_binding_error_dialog_action)
                    )
                }

                is PassportProfile.Effect.ShowChangeEmailSuccessDialog -> {
                    showChangeEmailSuccessBottomSheetState.value = ChangeEmailSuccessBottomSheetData(
                        email = effect.email,
                        isEmailExisted = effect.userHadEmail
                    )
                }

                is PassportProfile.Effect.ShowChangePhoneSuccessDialog -> {
                    showChangePhoneSuccessBottomSheetState.value = ChangePhoneSuccessBottomSheetData(
                        phone = effect.phone
                    )
                }

                is PassportProfile.Effect.ShowFailure -> {
                    // A FeatureFailure whose error is ErrorContactTechnicalSupport opens the
                    // support sheet, and its mapped text is passed as the technical support phone.
                    // Every other failure becomes a plain error notice.
                    if (effect.failure is FeatureFailure && effect.failure.error is ErrorContactTechnicalSupport) {
                        showEmailTechnicalSupportBottomSheetState.value = EmailTechnicalSupportBottomSheetData(
                            technicalSupportPhone = resourceMapper.map(effect.failure)
                        )
                    } else {
                        noticeChannel.send(errorNotice(resourceMapper.map(effect.failure)))
                    }
                }

                is PassportProfile.Effect.ShowChangeEmailConfirmDialog -> {
                    // The flag is only ever set here. Among the callbacks below, only cancel
                    // resets it.
                    showChangeEmailConfirmDialogState.value = true
                }

                is PassportProfile.Effect.ShowChangePasswordConfirmDialog -> {
                    showChangePasswordConfirmDialogState.value = true
                }

                is PassportProfile.Effect.ShowChangePhoneConfirmDialog -> {
                    showChangePhoneConfirmDialogState.value = true
                }

                is PassportProfile.Effect.ShowUnbindSocialAccountDialog -> {
                    showUnbindSocialAccountDialogState.value = effect.serviceProvider
                }

                is PassportProfile.Effect.ShowSocialAccountDialog -> {
                    showSocialAccountDialogState.value = effect.serviceProvider
                }

                is PassportProfile.Effect.Finish -> {
                    // A Finish effect goes through the same exit path as the back button and the
                    // screen's back action.
                    onBack(activity, resultData, route, viewModel)
                }

                is PassportProfile.Effect.OpenSocialAccountService -> {
                    // All three launchers are passed along, and the provider in effect.process
                    // decides which one is used.
                    openSocialAccountService(context, config, remoteConfig, sberLauncher, noticeChannel, vkLauncher, esiaLauncher, effect.process)
                }

                is PassportProfile.Effect.ShowNextStep -> {
                    // The current route is passed as backSource, so the next step knows which
                    // screen to return to.
                    navigationActions.navigate(
                        process = effect.process,
                        backSource = route
                    )
                }

                is PassportProfile.Effect.ChangeName -> {
                    onChangeName(effect.name)
                }

                is PassportProfile.Effect.FinishWithCancel -> {
                    // The failure from the effect, which may be null, becomes the cancel result of
                    // the hosting activity.
                    finishWithCancel(activity, effect.failure)
                }
            }
        }
    }
    // Any exception from the view model is shown as the default error notice
    LaunchedEffect(viewModel.exceptions) {
        viewModel.exceptions.receiveAsFlow().collect {
            noticeChannel.send(errorNotice(context.getString(R.string.auth_default_error)))
        }
    }

    // The mapped flow is remembered with its inputs as keys, so it is not rebuilt on each
    // recomposition. Progress is shown until the first state arrives.
    val viewState by remember(viewModel.states, resourceMapper, resultData) {
        viewModel.states.map { mapToUiState(it, resourceMapper, resultData) }
    }.collectAsState(PassportProfileUiState.Progress)

    PassportProfileScreen(
        state = viewState,
        eventFlow = noticeChannel,
        availableSocialAccounts = config.availableSocialAccounts,
        onChangeEmail = { viewModel.handleAction(Action.ChangeEmail) },
        onChangePhone = { viewModel.handleAction(Action.ChangePhone) },
        onChangeName = { viewModel.handleAction(Action.ChangeName) },
        onChangePassword = { viewModel.handleAction(Action.ChangePassword) },
        onBack = { onBack(activity, resultData, route, viewModel) },
        onReload = { retryInit(viewModel, isEmailProcess, config) },
        onSocialAccountClick = { service, linked ->
            onAccountClick(viewModel, linked, service)
        }
    )

    // The sheet is composed only while its data is non-null. Dismissing it animates the hide and
    // then clears the data, which takes the sheet out of composition.
    showSocialAccountBindingBottomSheetState.value?.let {
        SocialAccountBindingBottomSheet(
            data = it,
            sheetState = resultSheetState,
            onDismissRequest = {
                dismissSocialBindingSheet(resultSheetState, scope, showSocialAccountBindingBottomSheetState)
            }
        )
    }

    showChangeEmailSuccessBottomSheetState.value?.let {
        ChangeEmailSuccessBottomSheet(
            data = it,
            sheetState = changeEmailSuccessSheetState,
            onDismissRequest = {
                hideChangeEmailSuccessSheet(changeEmailSuccessSheetState, scope, showChangeEmailSuccessBottomSheetState)
            }
        )
    }

    showChangePhoneSuccessBottomSheetState.value?.let {
        ChangePhoneSuccessBottomSheet(
            data = it,
            sheetState = changePhoneSuccessSheetState,
            onDismissRequest = {
                hideChangePhoneSuccessSheet(changePhoneSuccessSheetState, scope, showChangePhoneSuccessBottomSheetState)
            }
        )
    }

    // The support sheet gets the notice channel, so it can post its own notices through the
    // screen.
    showEmailTechnicalSupportBottomSheetState.value?.let {
        EmailTechnicalSupportBottomSheet(
            data = it,
            sheetState = technicalSupportSheetState,
            eventFlow = noticeChannel,
            onDismissRequest = {
                dismissTechnicalSupportSheet(technicalSupportSheetState, scope, showEmailTechnicalSupportBottomSheetState)
            }
        )
    }

    // The confirm dialogs are shown while their saveable flag is true.
    if (showChangeEmailConfirmDialogState.value) {
        ChangeEmailConfirmDialog(
            onConfirmClick = { confirmChangeEmail(viewModel) },
            onCancelClick = { hideChangeEmailConfirm(showChangeEmailConfirmDialogState) }
        )
    }

    if (showChangePasswordConfirmDialogState.value) {
        ChangePasswordConfirmDialog(
            onConfirmClick = { confirmChangePassword(viewModel) },
            onCancelClick = { hideChangePasswordConfirm(showChangePasswordConfirmDialogState) }
        )
    }

    if (showChangePhoneConfirmDialogState.value) {
        ChangePhoneConfirmDialog(
            onConfirmClick = { confirmChangePhone(viewModel) },
            onCancelClick = { hideChangePhoneConfirm(showChangePhoneConfirmDialogState) }
        )
    }

    // The remote unbind text replaces the default title only when the provider is SBER and the
    // text is non-null. For VK, for example, the formatted string resource is always used.
    // stringResource works here because this runs inside composition.
    showUnbindSocialAccountDialogState.value?.let {
        UnbindSocialAccountDialog(
            title = if(it == OauthServiceProvider.SBER && remoteConfig.sberIdUnboundDialogText != null) {
                remoteConfig.sberIdUnboundDialogText
            } else {
                stringResource(
                    R.string.auth_unbind_social_account_dialog_title,
                    resourceMapper.mapServiceProviderToStringName(it)
                )
            },
            onConfirmClick = {
                requestUnbindSocialAccount(viewModel, it)
            },
            onCancelClick = {
                resetUnbindProvider(showUnbindSocialAccountDialogState)
            }
        )
    }

    showSocialAccountDialogState.value?.let {
        OpenSocialAccountDialog(
            socialAccount = it,
            onConfirmClick = {
                startBindingSocialAccount(viewModel, it)
            },
            onCancelClick = { clearSocialAccountDialog(showSocialAccountDialogState) }
        )
    }

    // The system back gesture is intercepted and follows the same path as the screen's back
    // action.
    BackHandler {
        onBack(activity, resultData, route, viewModel)
    }
}

/**
 * This and the similar one-line helpers below each forward a single action to the view model or
 * reset a single dialog state.
 */
private fun confirmChangePhone(wireframe: RuntimeViewModel<State, Action, Effect>) {
    wireframe.handleAction(Action.ConfirmChangePhone)
}

private fun hideChangePhoneConfirm(showChangePhoneConfirmDialogState: MutableState<Boolean>) {
    showChangePhoneConfirmDialogState.value = false
}

private fun clearSocialAccountDialog(
    showSocialAccountDialogState: MutableState<OauthServiceProvider?>
) {
    showSocialAccountDialogState.value = null
}

private fun startBindingSocialAccount(
    wireframe: RuntimeViewModel<State, Action, Effect>,
    it: OauthServiceProvider
) {
    wireframe.handleAction(Action.StartBindingSocialAccount(it))
}

private fun requestUnbindSocialAccount(
    wireframe: RuntimeViewModel<State, Action, Effect>,
    it: OauthServiceProvider
) {
    wireframe.handleAction(Action.UnbindSocialAccount(it))
}

private fun resetUnbindProvider(showUnbindSocialAccountDialogState: MutableState<OauthServiceProvider?>) {
    showUnbindSocialAccountDialogState.value = null
}

private fun confirmChangePassword(wireframe: RuntimeViewModel<State, Action, Effect>) {
    wireframe.handleAction(Action.ConfirmChangePassword)
}

private fun hideChangePasswordConfirm(showChangePasswordConfirmDialogState: MutableState<Boolean>) {
    showChangePasswordConfirmDialogState.value = false
}

private fun confirmChangeEmail(wireframe: RuntimeViewModel<State, Action, Effect>) {
    wireframe.handleAction(Action.ConfirmChangeEmail)
}

private fun hideChangeEmailConfirm(showChangeEmailConfirmDialogState: MutableState<Boolean>) {
    showChangeEmailConfirmDialogState.value = false
}

/**
 * The data state is cleared in the block given to hideSheet rather than right away, so the sheet
 * can finish its hide animation before it leaves composition. The three other dismiss helpers
 * below work the same way.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun dismissTechnicalSupportSheet(
    sheetState: SheetState,
    scope: CoroutineScope,
    showEmailTechnicalSupportBottomSheetState: MutableState<EmailTechnicalSupportBottomSheetData?>
) {
    sheetState.hideSheet(scope) {
        showEmailTechnicalSupportBottomSheetState.value = null
    }
}

/**
 * Nothing happens when there is no hosting activity. A null failure gives a cancel result with no
 * intent. A non-null failure is stored under "failure" and must implement Parcelable, or the cast
 * throws ClassCastException.
 */
private fun finishWithCancel(activity: Activity?, failure: Failure?) {
    activity?.let {
        it.setResult(
            Activity.RESULT_CANCELED,
            failure?.let { failure -> Intent().putExtra("failure", failure as Parcelable) }
        )
        it.finish()
    }
}

@OptIn(ExperimentalMaterial3Api::class)
private fun hideChangeEmailSuccessSheet(
    sheetState: SheetState,
    scope: CoroutineScope,
    showChangeEmailSuccessBottomSheetState: MutableState<ChangeEmailSuccessBottomSheetData?>
) {
    sheetState.hideSheet(scope) {
        showChangeEmailSuccessBottomSheetState.value = null
    }
}

@OptIn(ExperimentalMaterial3Api::class)
private fun hideChangePhoneSuccessSheet(
    sheetState: SheetState,
    scope: CoroutineScope,
    showChangePhoneSuccessBottomSheetState: MutableState<ChangePhoneSuccessBottomSheetData?>
) {
    sheetState.hideSheet(scope) {
        showChangePhoneSuccessBottomSheetState.value = null
    }
}

@OptIn(ExperimentalMaterial3Api::class)
private fun dismissSocialBindingSheet(
    sheetState: SheetState,
    scope: CoroutineScope,
    showSocialAccountBindingBottomSheetState: MutableState<SocialAccountBindingBottomSheetData?>
) {
    sheetState.hideSheet(scope) {
        showSocialAccountBindingBottomSheetState.value = null
    }
}

/**
 * A linked provider starts the unbind flow, and an unlinked one asks the view model to open the
 * bind dialog. Neither case changes any dialog state here directly; the view model's effects do
 * that.
 */
private fun onAccountClick(
    wireframe: RuntimeViewModel<State, Action, Effect>,
    linked: Boolean,
    it: OauthServiceProvider
) {
    if (linked) {
        wireframe.handleAction(Action.StartUnbindSocialAccount(it))
    } else {
        wireframe.handleAction(Action.OpenSocialAccountDialog(it))
    }
}

/**
 * When the account was updated during this session, the activity returns RESULT_OK with
 * route.account under "userAccount" and finishes right away. Otherwise the view model decides
 * through FinishWithCancel. With no activity, nothing is sent at all.
 */
private fun onBack(
    activity: Activity?,
    resultData: ResultData,
    route: AuthRoute.PassportProfile,
    wireframe: RuntimeViewModel<State, Action, Effect>
) {
    activity?.let {
        when {
            resultData.userAccountWasUpdated -> {
                it.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("userAccount", route.account)
                )
                it.finish()
            }

            else -> {
                wireframe.handleAction(Action.FinishWithCancel)
            }
        }
    }
}

/**
 * requireNotNull fails fast when there is no access token, instead of sending an init action
 * without a token.
 */
private fun retryInit(
    wireframe: RuntimeViewModel<State, Action, Effect>,
    isEmailProcess: Boolean,
    config: Config
) {
    val accessToken = requireNotNull(config.accessToken)
    retry(wireframe, isEmailProcess, accessToken)
}

private fun retry(
    wireframe: RuntimeViewModel<State, Action, Effect>,
    isEmailScreen: Boolean,
    accessToken: String
) {
    // The email process and the regular profile need different init actions that carry the same
    // token.
    if (isEmailScreen) {
        wireframe.handleAction(Action.InitEmailProcess(accessToken))
    } else {
        wireframe.handleAction(Action.Init(accessToken))
    }
}

/**
 * This follows the same rule as the Sber callback: it needs RESULT_OK and a data URI. No return
 * URL is passed for ESIA.
 */
private fun handleEsiaResult(
    wireframe: RuntimeViewModel<State, Action, Effect>,
    activityResult: ActivityResult
) {
    val esiaRedirectUri = activityResult.data?.data
    if (activityResult.resultCode == Activity.RESULT_OK && esiaRedirectUri != null) {
        wireframe.handleAction(Action.HandleBindEsiaResponse(esiaRedirectUri))
    } else {
        wireframe.handleAction(Action.CancelBinding)
    }
}

private fun handleVkIdResult(
    context: Context,
    wireframe: RuntimeViewModel<State, Action, Effect>,
    activityResult: ActivityResult
) {
    // Only the result code is checked. The token and code extras may each be null and are passed
    // on unchanged, together with the redirect URL from resources.
    if (activityResult.resultCode == Activity.RESULT_OK) {
        val data = activityResult.data
        val vkIdSilentToken = data?.getStringExtra(VK_ID_TOKEN_KEY)
        val vkIdUuid = data?.getStringExtra(VK_ID_AUTHORIZATION_CODE_KEY)
        val redirectUrl = context.getString(R.string.vk_external_oauth_redirect_url)
        wireframe.handleAction(Action.HandleBindVkIdResponse(vkIdSilentToken, vkIdUuid, redirectUrl))
    } else {
        wireframe.handleAction(Action.CancelBinding)
    }
}

/**
 * These launchers are suspend functions only because the error path sends to the rendezvous notice
 * channel. Null parameters mean the service cannot be opened, so the default error notice is
 * shown.
 */
private suspend fun openEsia(
    context: Context,
    config: Config,
    esiaLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    noticeChannel: Channel<NoticeEvent>,
    parameters: EsiaOauthCodeParameters?,
) {
    if (parameters != null) {
        val intent = EsiaActivity.createIntent(context, config, parameters)
        esiaLauncher.launch(intent)
    } else {
        showErrorMessage(noticeChannel, context)
    }
}

private suspend fun openSbol(
    context: Context,
    config: Config,
    remoteConfig: RemoteConfig,
    sberLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    noticeChannel: Channel<NoticeEvent>,
    parameters: SberOauthCodeParameters?,
) {
    // Sber ID needs both its parameters and a return URL from the context. If either is missing,
    // the default error notice is shown instead of launching.
    val returnUrl: String? = context.sberIdReturnUrl
    if (parameters != null && returnUrl != null) {
        val intent = SberIdActivity.createIntent(context, config, parameters, returnUrl, dialogText = remoteConfig.openSberIdDialogText)
        sberLauncher.launch(intent)
    } else {
        showErrorMessage(noticeChannel, context)
    }
}

private suspend fun openVk(
    context: Context,
    config: Config,
    vkLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    noticeChannel: Channel<NoticeEvent>,
    parameters: VkOauthCodeParameters?,
) {
    // For VK, the parameters are only checked for null. The intent is built from context and
    // config alone.
    if (parameters != null) {
        val intent = VkIdActivity.createIntent(context, config)
        vkLauncher.launch(intent)
    } else {
        showErrorMessage(noticeChannel, context)
    }
}

private suspend fun openSocialAccountService(
    context: Context,
    config: Config,
    remoteConfig: RemoteConfig,
    sberLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    noticeChannel: Channel<NoticeEvent>,
    vkLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    esiaLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    process: ConnectSocialAccountEnterOAuthCode,
) {
    // The parameters are cast to the type expected by the provider. For example, an SBER process
    // carrying VkOauthCodeParameters casts to null through as?, so openSbol shows the default
    // error instead of throwing.
    val parameters = process.oauthCodeParameters

    when (process.oauthService) {
        OauthServiceProvider.SBER -> {
            openSbol(context, config, remoteConfig, sberLauncher, noticeChannel, parameters as? SberOauthCodeParameters)
        }

        OauthServiceProvider.VK -> {
            openVk(context, config, vkLauncher, noticeChannel, parameters as? VkOauthCodeParameters)
        }

        OauthServiceProvider.ESIA -> {
            openEsia(context, config, esiaLauncher, noticeChannel, parameters as? EsiaOauthCodeParameters)
        }

        else -> {
            // ignore
        }
    }
}

/**
 * This posts the default error text through the noticeError extension on the shared channel.
 */
private suspend fun showErrorMessage(noticeChannel: Channel<NoticeEvent>, context: Context) {
    val message = context.getString(R.string.auth_default_error)
    noticeChannel.noticeError(message)
}

/**
 * handleVkIdResult reads the VK ID activity's result extras under these two keys.
 */
private const val VK_ID_TOKEN_KEY: String = "ru.evtatia.sdk.auth.VkIdSilentToken"
private const val VK_ID_AUTHORIZATION_CODE_KEY: String = "ru.evtatia.sdk.auth.VkIdUuid"
