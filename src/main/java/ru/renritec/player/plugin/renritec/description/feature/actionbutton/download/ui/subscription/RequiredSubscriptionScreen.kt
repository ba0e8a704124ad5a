package ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.ui.subscription

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import dialog.ComposeDialogFragment
import dialogconfig.DialogConfig
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.navigation.utils.getScreenCancellationEvent
import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import ru.renritec.player.pip.ComposeScreen
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.ui.subscription.navigation.RequiredSubscriptionScreenArgs
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.ui.subscription.navigation.SubscriptionDismissResult
import theme.AppTheme

internal class RequiredSubscriptionScreen : ComposeDialogFragment(), ComposeScreen {
    override val dialogConfig: DialogConfig
        get() = DialogConfig.defaults()

    /**
     * Set only by the content's subscribe callback and never reset, so closing without subscribing
     * reports false.
     */
    private var subscribed = false
    private val args by lazy(LazyThreadSafetyMode.NONE) {
        requireScreenArgs<RequiredSubscriptionScreenArgs>()
    }

    override val Header: @Composable () -> Unit = {}

    override val Content: @Composable () -> Unit = {
        AppTheme {
            RequiredSubscriptionContent(
                args = args,
                onSubscribed = { subscribed = true },
                onDismiss = ::dismiss,
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Every dismissal, including one caused by the cancellation event, sends the result tagged
        // with the args identifier so the caller can match it to its request.
        ScreenResultDispatcher.getInstance().dispatch(SubscriptionDismissResult(subscribed, args.identifier))
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Closes the dialog once this screen is cancelled
        collectIn(
            getScreenCancellationEvent(ScreenResultDispatcher.getInstance(), args),
            viewLifecycleOwner.lifecycleScope,
            ::dismiss,
        )
    }
}
