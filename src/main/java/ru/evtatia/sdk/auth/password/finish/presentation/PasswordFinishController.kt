/*
 * Connects the password-finish screen to its store. Taps send Login, and the store's effects
 * either reset in-app navigation or launch a separate login activity, whose result returns to the
 * store as an action. The FinishWithResult effect passes data to finishProcess. Store errors
 * become notices sent through a local channel that the screen reads, and an analytics action is
 * sent once when the screen enters composition.
 */
package ru.evtatia.sdk.auth.password.finish.presentation

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import observers.ObserveChannel
import observers.collectAsMappedState
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.EvtaTiaAuth
import ru.evtatia.sdk.auth.acceptTerms.impl.NoticeFactory
import ru.evtatia.sdk.auth.password.finish.PasswordFinish
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.march.AccountStore

@Composable
fun PasswordFinishController(
    viewModel: AccountStore<PasswordFinish.State, PasswordFinish.Action, PasswordFinish.Effect>,
    route: AuthRoute.PasswordFinish,
    config: Config,
    navigationActions: DefaultNavigationActions
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    // Remembered so recomposition keeps one channel, shared between the error observer that sends
    // and the screen that receives.
    val noticeChannel = remember { Channel<NoticeEvent>() }

    // Hands the result back to the calling activity (result code 100) and closes it
    fun finishProcess(intent: Intent? = null) {
        // With no hosting activity, nothing is returned or closed.
        if (activity != null) {
            activity.setResult(100, intent)
            activity.finish()
        }
    }

    // An OK result with data becomes CloseWithResult, OK without data is ignored, and any other
    // result code becomes CancelLogin.
    val loginLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                val intent = activityResult.data
                if (intent != null) {
                    viewModel.accept(PasswordFinish.Action.CloseWithResult(intent))
                }
            } else {
                viewModel.accept(PasswordFinish.Action.CancelLogin)
            }
        }

    ObserveChannel(viewModel.effects) { effect ->
        when (effect) {
            PasswordFinish.Effect.ShowLogin -> {
                // For WEBBANKIR, login goes back through the in-app navigation; other products
                // start a new auth activity.
                if (config.productType == Config.ProductType.WEBBANKIR) {
                    navigationActions.reset()
                } else {
                    // Only processType changes, so the launched flow otherwise keeps this config.
                    val intent = EvtaTiaAuth.auth(context, config.copy(processType = Config.ProcessType.LOGIN))
                    loginLauncher.launch(intent)
                }
            }
            is PasswordFinish.Effect.FinishWithResult -> finishProcess(effect.data)
        }
    }

    ObserveChannel(viewModel.errors) {
        noticeChannel.send(NoticeFactory.createNotice(context, R.string.auth_default_error, "getString(...)"))
    }

    // PasswordFinishUiState.Login is shown until the first store state is mapped.
    val uiState = collectAsMappedState(viewModel.state, PasswordFinishUiState.Login) {
        mapToUiState(it)
    }

    PasswordFinishScreen(
        state = uiState.value,
        noticeFlow = noticeChannel,
        onBackClick = { finishProcess() },
        onClick = { viewModel.accept(PasswordFinish.Action.Login) },
    )

    BackHandler {
        finishProcess()
    }

    // The Unit key runs this once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.accept(PasswordFinish.Action.SendAnalyticsForScreen(route.processType))
    }
}
