/*
 * Hosts the QR sign-in success screen and connects it to its view model. Effects from the view
 * model close the activity with an OK result, and any error is sent as an error notice through a
 * channel that the screen reads. The back action and the close button both dispatch the same Close
 * action.
 */
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import effects.HandleEffects
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.QrAuthConfig
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.impl.NoticeFactory
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccess
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.march.AccountStore
import ui.CloseButton

@Composable
internal fun QrAuthSuccessController(
    viewModel: AccountStore<QrAuthSuccess.RenderProperties, QrAuthSuccess.Action, QrAuthSuccess.Effect>,
    config: QrAuthConfig?
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    // remember keeps a single channel across recompositions, so notices sent by the error handler
    // reach the same channel the screen reads.
    val collector = remember {
        Channel<NoticeEvent>()
    }
    val effectHandler: suspend (QrAuthSuccess.Effect) -> Unit = remember(activity) {
        { effect ->
            when (effect) {
                QrAuthSuccess.Effect.CloseScreen -> {
                    // The OK result is set before finish so the calling activity sees it; with no
                    // activity, nothing happens.
                    activity?.also { it.setResult(Activity.RESULT_OK); it.finish() }
                }
            }
        }
    }
    HandleEffects(viewModel.effects, effectHandler)
    // Any error from the view model is shown as the default error notice
    val errorHandler: suspend (Throwable) -> Unit = remember(collector, context) {
        { collector.send(NoticeFactory.errorNotice(context, R.string.auth_default_error, "getString(...)")) }
    }
    HandleEffects(viewModel.errors, errorHandler)

    QrAuthSuccessScreen(
        notices = collector,
        onBack = {
            viewModel.dispatch(QrAuthSuccess.Action.Close)
        },
        config = config
    )

    // Closing never finishes the activity directly here; that happens only through the CloseScreen
    // effect.
    CloseButton {
        viewModel.dispatch(QrAuthSuccess.Action.Close)
    }
}
