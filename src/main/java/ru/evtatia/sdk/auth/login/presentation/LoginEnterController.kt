/*
 * Drives the login-entry step in Compose by connecting a Store's states, effects and exceptions to
 * the screen, notices, dialogs and navigation. Store effects go to failure handling, the expiry
 * flag, navigation to the next step (after putLogin) or a flow reset. User input goes back to the
 * store as actions through small helper functions. Three pieces of Compose state are shared and
 * read or written only through the getter and setter helpers: waitConfirmation, where a non-null
 * value shows the bottom sheet, the expiry dialog flag and the password-recovery flag.
 */
package ru.evtatia.sdk.auth.login.presentation

import android.content.Context

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import dialogs.InfoDialog
import effects.ObserveEffects
import effects.observeState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

import org.threeten.bp.OffsetDateTime

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.acceptTerms.impl.NoticeFactory
import ru.evtatia.sdk.auth.api.login.model.LoginProcess
import ru.evtatia.sdk.auth.api.login.model.LoginProcessConfirmEmail
import ru.evtatia.sdk.auth.api.login.model.LoginProcessConfirmPhone
import ru.evtatia.sdk.auth.api.model.ErrorAccountNotFound
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.api.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.march.Store

import ru.evtatia.sdk.guiCompose.views.components.hideSheet

/**
 * Compose-контроллер шага входа по логину.
 *
 * Обрабатывает состояния LoginEnter MVI, показ ошибок, навигацию,
 * а также сценарии истечения процесса и восстановления пароля.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginEnterController(
    viewModel: Store<LoginEnter.State, LoginEnter.Action, LoginEnter.Effect>,
    route: AuthRoute.LoginEnter,
    resultData: ResultData,
    config: Config,
    resourceMapper: ResourceMapper,
    navigationActions: DefaultNavigationActions,
    forceRegistration: () -> Unit,
) {
    val context: Context = LocalContext.current
    // Created once per composition; LoginEnterScreen and every effect handler get this same
    // channel, so notices from failures and exceptions all go into one stream.
    val noticeFlow: Channel<NoticeEvent> = remember { Channel<NoticeEvent>() }
    val uiScope: CoroutineScope = rememberCoroutineScope()
    // Held with plain remember rather than rememberSaveable, so an open wait-confirmation sheet is
    // not kept when the activity is recreated; null means no sheet.
    val waitConfirmation: MutableState<WaitConfirmationBottomSheetData?> = remember { mutableStateOf(null) }
    val modalSheet: SheetState = rememberModalBottomSheetState()

    // rememberSaveable keeps the expiry dialog open across recreation once an effect has shown it.
    val expireDialog: MutableState<Boolean> = rememberSaveable { createExpireState() }

    // The route value is used only on first composition; because the state is saveable, a
    // dismissed dialog stays hidden after recreation even though the route still says true.
    val isPasswordRecoverySuccessDialog: MutableState<Boolean> = rememberSaveable {
        createPasswordRecoveryState(route)
    }

    ObserveEffects(viewModel.effects) {
        when (it) {
            is LoginEnter.Effect.ShowFailure -> {
                // The failure may end in a notice, a forced registration or the wait-confirmation
                // sheet, depending on its type and the config.
                handleLoginFailure(
                    config,
                    forceRegistration,
                    noticeFlow,
                    resourceMapper,
                    context,
                    waitConfirmation,
                    it.failure
                )
            }
            is LoginEnter.Effect.ShowExpireDialog -> {
                setExpireDialogVisible(expireDialog, true)
            }
            is LoginEnter.Effect.ShowNextStep -> {
                // putLogin may write into resultData before navigation, so the next step sees the
                // updated shared data.
                navigationActions.navigate(it.process.putLogin(resultData, it.value), route)
            }
            is LoginEnter.Effect.ResetProcess -> {
                navigationActions.reset()
            }
        }
    }
    ObserveEffects(viewModel.exceptions) {
        // Every exception from the store leads to the same default error notice; the exception
        // itself is not inspected.
        noticeFlow.send(NoticeFactory.errorNotice(context, R.string.auth_default_error, "getString(...)"))
    }
    // Shows LoginEnterUiState.Init until the store emits, then maps each store state with
    // mapToUiState.
    val state: LoginEnterUiState by observeState(viewModel.states, LoginEnterUiState.Init) {
        it.mapToUiState()
    }

    LoginEnterScreen(
        state,
        noticeFlow,
        navigationActions::back,
        {
            onLoginChanged(viewModel, it)
        },
        {
            onCheckExpiration(viewModel, route)
        }
    )
    // The sheet is composed only while the data is non-null; its close callback passes clearing of
    // that state to hideSheet, and clearing it removes the sheet from composition.
    currentWaitConfirmation(waitConfirmation)?.let {
        WaitConfirmationBottomSheet(it, modalSheet) {
            hideSheet(modalSheet, uiScope) {
                clearWaitConfirmation(waitConfirmation)
            }
        }
    }
    // Confirming only sends RestartProcess and leaves the flag set; only dismissal hides the
    // dialog here.
    if (isExpireDialogVisible(expireDialog)) {
        ExpireDialog(
            resourceMapper,
            route.processType,
            { restartProcess(viewModel) },
            {
                setExpireDialogVisible(expireDialog, false)
            }
        )
    }

    // Shown on entry when the route reports a successful recovery; confirm restarts the process,
    // and only dismiss clears the flag.
    if (isPasswordRecoveryVisible(isPasswordRecoverySuccessDialog)) {
        PasswordRecoverySuccessDialog(
            onConfirm = {
                restartProcess(viewModel)
            },
            onDismiss = {
                setPasswordRecoveryVisible(isPasswordRecoverySuccessDialog, false)
            }
        )
    }
}

/**
 * Передает изменение логина во view model.
 */
private fun onLoginChanged(viewModel: Store<LoginEnter.State, LoginEnter.Action, LoginEnter.Effect>, value: String) {
    viewModel.handleAction(LoginEnter.Action.LoginChanged(value))
}

/**
 * Просит MVI-store проверить истечение процесса.
 */
private fun onCheckExpiration(
    viewModel: Store<LoginEnter.State, LoginEnter.Action, LoginEnter.Effect>,
    route: AuthRoute.LoginEnter
) {
    // Sends the process id and the route's expiry time so the store can decide whether to emit
    // ShowExpireDialog.
    viewModel.handleAction(LoginEnter.Action.CheckExpiration(route.processId, route.expireAt.value))
}

/**
 * Создаёт состояние восстановления пароля из route-параметров.
 */
private fun createPasswordRecoveryState(route: AuthRoute.LoginEnter): MutableState<Boolean> {
    // For example, a route with passwordRecoverySuccess = true makes the success dialog visible on
    // the first frame.
    return mutableStateOf(route.passwordRecoverySuccess)
}

/**
 * Создаёт состояние диалога истечения процесса.
 */
private fun createExpireState(): MutableState<Boolean> {
    return mutableStateOf(false)
}

/**
 * Перезапускает процесс входа через MVI command.
 */
private fun restartProcess(viewModel: Store<LoginEnter.State, LoginEnter.Action, LoginEnter.Effect>) {
    viewModel.handleAction(LoginEnter.Action.RestartProcess)
}

/**
 * Преобразует ошибки шага логина в notice или alternative flow.
 */
private suspend fun handleLoginFailure(
    config: Config,
    forceRegistration: () -> Unit,
    noticeFlow: Channel<NoticeEvent>,
    resourceMapper: ResourceMapper,
    context: Context,
    waitConfirmation: MutableState<WaitConfirmationBottomSheetData?>,
    failure: Failure,
) {
    val resolved = failure
    when (resolved) {
        is IllegalParametersFailure -> {
            // A notice appears only when the failing parameter list contains "value"; a null list
            // or one such as ["login"] produces no notice at all.
            resolved.parameterNames
                ?.firstOrNull { it == "value" }
                ?.let {
                    noticeFlow.noticeError(context.getString(R.string.auth_login_illegal_value_error))
                }
        }
        else -> {
            // Only with auto-enrollment enabled and a FeatureFailure whose error is
            // ErrorAccountNotFound does the user go to registration; the early return skips the
            // error notice.
            if (config.enableAutoEnrollment && resolved is FeatureFailure) {
                val error = resolved.error
                if (error is ErrorAccountNotFound) {
                    forceRegistration()
                    return
                }
            }
            // All other failures go to the shared handler, whose callback receives a time and
            // opens the wait-confirmation sheet.
            noticeFlow.handleFailure(
                resolved,
                resourceMapper
            ) {
                waitConfirmationFromTime(waitConfirmation, it)
            }
        }
    }
}

/**
 * Показывает bottom sheet ожидания подтверждения с полученным временем.
 */
private fun waitConfirmationFromTime(
    waitConfirmation: MutableState<WaitConfirmationBottomSheetData?>,
    it: OffsetDateTime
) {
    // Setting non-null data is what makes the controller compose the sheet.
    setWaitConfirmation(waitConfirmation, WaitConfirmationBottomSheetData(it))
}

/**
 * Возвращает текущую видимость диалога восстановления пароля.
 */
private fun isPasswordRecoveryVisible(passwordRecoveryDialog: MutableState<Boolean>): Boolean {
    return passwordRecoveryDialog.value
}

/**
 * Задаёт видимость диалога восстановления пароля.
 */
private fun setPasswordRecoveryVisible(passwordRecoveryDialog: MutableState<Boolean>, value: Boolean) {
    passwordRecoveryDialog.value = value
}

/**
 * Возвращает данные bottom sheet ожидания подтверждения.
 */
private fun currentWaitConfirmation(waitConfirmation: MutableState<WaitConfirmationBottomSheetData?>): WaitConfirmationBottomSheetData? {
    return waitConfirmation.value
}

/**
 * Очищает состояние bottom sheet ожидания подтверждения.
 */
private fun clearWaitConfirmation(waitConfirmation: MutableState<WaitConfirmationBottomSheetData?>) {
    setWaitConfirmation(waitConfirmation, null)
}

/**
 * Задаёт данные bottom sheet ожидания подтверждения.
 */
private fun setWaitConfirmation(
    waitConfirmation: MutableState<WaitConfirmationBottomSheetData?>,
    value: WaitConfirmationBottomSheetData?
) {
    waitConfirmation.value = value
}

/**
 * Возвращает видимость диалога истечения процесса.
 */
private fun isExpireDialogVisible(expireDialog: MutableState<Boolean>): Boolean {
    return expireDialog.value
}

/**
 * Задаёт видимость диалога истечения процесса.
 */
private fun setExpireDialogVisible(expireDialog: MutableState<Boolean>, value: Boolean) {
    expireDialog.value = value
}

/**
 * Дополняет process-модель полученными данными.
 */
private fun LoginProcess.putLogin(
    resultData: ResultData,
    value: String,
): LoginProcess {
    // A phone process copies its own phone into resultData and is returned unchanged; an email
    // process is copied with the entered login as value; any other process passes through
    // untouched.
    return when (this) {
        is LoginProcessConfirmPhone -> {
            resultData.phone = phone
            this
        }
        is LoginProcessConfirmEmail -> copy(value = value)
        else -> this
    }
}

/**
 * Диалог успешного запроса на восстановление пароля.
 */
@Composable
private fun PasswordRecoverySuccessDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // All three texts come from string resources, so the dialog has no dynamic content apart from
    // its callbacks.
    InfoDialog(
        title = stringResource(
            R.string.auth_password_recovery_success_dialog_title
        ),
        description = stringResource(
            R.string.auth_password_recovery_success_dialog_description
        ),
        actionText = stringResource(
            R.string.auth_password_recovery_success_dialog_action
        ),
        onConfirm = onConfirm,
        onDismiss = onDismiss
    )
}
