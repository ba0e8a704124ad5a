/*
 * Shows a confirmation dialog. Its buttons set isConfirmed and then dismiss it. Every dismissal
 * sends a ConfirmationResult with that flag and the args' identifier through the router. While the
 * dialog is up, any event from the router's flow for these args also closes it. When the args mark
 * it as required, a player is attached in onCreate and detached on dismissal.
 */
package ru.renritec.main.feature.confirmation.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import confirmation.ConfirmationResult
import navigationevents.createEventFlow
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.multiplatform.core.utils.coroutines.events.collectIn

internal class ConfirmationDialog : MainUniversalDialogFragment(), KoinComponent {

    private val playerHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createPlayerHolder() }

    private val router by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createRouter() }

    private val dialogArgs by lazy(LazyThreadSafetyMode.NONE) { createDialogArgs() }

    /**
     * Starts false, so any dismissal that does not come through onConfirm, including one caused by
     * a router event, reports an unconfirmed result.
     */
    private var isConfirmed = false

    override val header: @Composable () -> Unit = { ConfirmationHeader() }

    override val content: @Composable () -> Unit = {
        ConfirmationContent(
            onConfirm = {
                isConfirmed = true
                dismiss()
            },
            onCancel = {
                isConfirmed = false
                dismiss()
            }
        )
    }

    /**
     * Koin comes from the application-wide global context rather than from a scope tied to this
     * fragment.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (dialogArgs.isRequired) {
            playerHolder.player?.attach()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Sent on every dismissal, whichever path caused it.
        val result = ConfirmationResult(isConfirmed, dialogArgs.identifier)
        router.send(result)
        // Uses the same isRequired check as onCreate, so detach happens in exactly the cases where
        // attach was called.
        if (dialogArgs.isRequired) {
            playerHolder.player?.detach()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each event in this flow closes the dialog. Collection runs in the fragment's
        // lifecycleScope.
        router
            .createEventFlow(dialogArgs)
            .collectIn(lifecycleScope) {
                dismiss()
            }
    }
}
