/*
 * Connects the phone-confirmation store to its Compose screen. Store effects become notices, a
 * wait-confirmation bottom sheet, an expiry dialog, navigation, or the help callback. Store state
 * is mapped to PhoneConfirmUiState using the route's phone, secret length and resend time. Screen
 * input goes back to the store as PhoneConfirm actions built from the route's process type and id.
 * The sheet and dialog are drawn only while their local Compose state is set.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import bottomsheet.dismissWaitConfirmation
import composeflow.CollectChannel
import composeflow.collectMappedAsState
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.march.AccountStore

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhoneConfirmController(
    viewModel: AccountStore,
    route: AuthRoute.PhoneConfirm,
    resultData: ResultData,
    productType: Config.ProductType,
    resourceMapper: ResourceMapper,
    navigationActions: DefaultNavigationActions,
    showHelp: () -> Unit,
) {

    val context = LocalContext.current
    // One channel is kept across recompositions. Both collectors below send into it, and the
    // screen reads from it.
    val noticeChannel = remember { Channel<NoticeEvent>() }
    val scope = rememberCoroutineScope()
    // Plain remember, so pending sheet data is lost on a configuration change, while the expiry
    // flag below uses rememberSaveable and is restored.
    var waitData by remember { mutableStateOf<WaitConfirmationBottomSheetData?>(null) }
    val sheetState = rememberModalBottomSheetState()
    var expireDialog by rememberSaveable { mutableStateOf(false) }

    CollectChannel(viewModel.effects) { effect: PhoneConfirm.Effect ->
        when (effect) {
            is PhoneConfirm.Effect.ShowFailure -> {
                // The lambda gets a time from handleFailure. Setting waitData from it makes the
                // bottom sheet below appear.
                noticeChannel.handleFailure(effect.failure, resourceMapper) { time ->
                    waitData =
                        WaitConfirmationBottomSheetData(time)
                }
            }

            is PhoneConfirm.Effect.ShowExpireDialog -> {
                expireDialog = true
            }

            is PhoneConfirm.Effect.ShowNextStep -> {
                // The confirmed phone is written into the shared result before navigation moves to
                // the next step.
                resultData.phone = route.phone
                navigationActions.navigate(effect.process, route)
            }

            is PhoneConfirm.Effect.ResetProcess -> {
                navigationActions.reset()
            }

            is PhoneConfirm.Effect.ShowHelp -> {
                showHelp()
            }
        }
    }

    CollectChannel(viewModel.notices) {
        // The notice payload is ignored, so every store notice shows the same generic error text.
        noticeChannel.send(NoticeEvent.error(context.getString(R.string.auth_default_error)))
    }

    // Init is shown until the store's state has been mapped for the first time.
    val state: PhoneConfirmUiState = collectMappedAsState(viewModel.state, PhoneConfirmUiState.Init) {
        it.mapToUiState(
            resourceMapper,
            route.phone,
            route.secretLength,
            route.nextResendFrom.value
        )
    }.value
    val onNavigateBack = remember(navigationActions) { navigationActions::back }
    // Keying on viewModel and route keeps the lambda's identity stable between recompositions and
    // rebuilds it only when one of them changes.
    val retryCallback = remember(viewModel, route) {
        { viewModel.accept(PhoneConfirm.Action.Retry(route.processType, route.processId)) }
    }
    // The entered code is sent with the route's secret length and expiry value, read when the
    // lambda runs.
    val attemptCallback = remember(viewModel, route) {
        { code: String ->
            viewModel.accept(
                PhoneConfirm.Action.CodeChanged(
                    code,
                    route.secretLength,
                    route.processType,
                    route.processId,
                    route.expireAt.value
                )
            )
        }
    }
    val showHelpCallback = remember(viewModel) {
        { viewModel.accept(PhoneConfirm.Action.ShowHelp) }
    }
    val forgotCallback = remember(viewModel, route) {
        { viewModel.accept(PhoneConfirm.Action.Forgot(route.processType, route.processId)) }
    }
    PhoneConfirmScreen(
        state,
        noticeChannel,
        route.processType,
        productType,
        onNavigateBack,
        retryCallback,
        attemptCallback,
        showHelpCallback,
        forgotCallback
    )

    if (expireDialog) {
        ExpireDialog(
            resourceMapper,
            route.processType,
            remember(viewModel) { { viewModel.accept(PhoneConfirm.Action.RestartProcess) } },
            remember { { expireDialog = false } }
        )
    }

    // The delegated var cannot be smart-cast, so a local copy gives a non-null value for the
    // sheet.
    val sheetData = waitData
    if (sheetData != null) {
        // The sheet is hidden through sheetState on this scope, and waitData is cleared
        // afterwards, which removes it from composition.
        val dismissBottomSheetCallback = remember(sheetState, scope) {
            { dismissWaitConfirmation(sheetState, scope) { waitData = null } }
        }
        WaitConfirmationBottomSheet(
            sheetData,
            sheetState,
            dismissBottomSheetCallback
        )
    }

    // The Unit key makes the analytics action fire once when this composable enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.accept(PhoneConfirm.Action.SendAnalyticsForScreen(route.processType))
    }
}
