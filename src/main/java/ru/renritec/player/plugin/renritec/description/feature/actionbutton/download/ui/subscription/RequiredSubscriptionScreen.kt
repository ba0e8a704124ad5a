/*
 * Shows the required-subscription dialog and reports to the shared ScreenResultDispatcher whether
 * the user subscribed. The composable content sets the subscribed flag through its callback. Every
 * dismissal goes through onDismiss, which sends that flag with the screen's identifier. Once the
 * view exists, a cancellation event for these args also closes the dialog, so the result is still
 * sent.
 */
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.ui.subscription

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import org.koin.core.context.GlobalContext
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.navigation.utils.getScreenCancellationEvent
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import ru.renritec.player.pip.HiddenInPictureInPicture as ComposeScreen
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.ui.subscription.navigation.RequiredSubscriptionScreenArgs
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.ui.subscription.navigation.SubscriptionDismissResult
import ru.renritec.common.designsystem.core.theme.AppTheme

internal class RequiredSubscriptionScreen : MainUniversalDialogFragment(), ComposeScreen {

    /**
     * Stays false unless the content calls onSubscribed before the dialog closes. It is read once,
     * in onDismiss.
     */
    private var subscribed = false
    /**
     * Read from the fragment's arguments on first use. requireArguments throws if the fragment was
     * created without an arguments bundle.
     */
    private val args by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getSerializable("ARGS_KEY") as RequiredSubscriptionScreenArgs
    }

    override val header: @Composable () -> Unit = {}

    override val content: @Composable () -> Unit = {
        AppTheme {
            RequiredSubscriptionContent(
                args = args,
                onSubscribed = { subscribed = true },
                onDismiss = ::dismiss,
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The result is sent before super.onDismiss, so listeners get the subscribed flag and
        // identifier before the base dismissal runs.
        GlobalContext.get().get<ScreenResultDispatcher>().dispatchResult(SubscriptionDismissResult(subscribed, args.identifier))
        super.onDismiss(dialog)
    }

    /**
     * Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Closes the dialog once this screen is cancelled
        GlobalContext.get().get<ScreenResultDispatcher>().getScreenCancellationEvent(args).collectIn(
            viewLifecycleOwner.lifecycleScope,
        ) { dismiss() }
    }
}
