/*
 * Shows the cast discovery dialog through the shared player dialog fragment and returns the
 * BOTTOM_SHEET_AUTO_FULLSCREEN display strategy. The content receives parameters looked up in a
 * companion-level registry by an instance id stored in the arguments. The header's close button
 * goes through the animated dismiss of the base class, and dismissing a dialog that carries an id
 * empties the registry.
 */
package ru.renritec.player.ui.cast.common.discovery

import android.content.DialogInterface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.util.HashMap
import ru.renritec.common.universaldialog.main.AdaptiveDialogConfig
import ru.renritec.multiplatform.core.utils.coroutines.events.applyRootStyle
import ru.renritec.player.ui.utils.dialog.PlayerDialogDisplayStrategyResolver
import ru.renritec.player.ui.utils.dialog.PlayerDialogFragment

class DefaultCastDiscoveryDialog : PlayerDialogFragment() {

    companion object {
        private const val DIALOG_INSTANCE_ID_ARG = "DIALOG_INSTANCE_ID"

        /**
         * Shared by every instance of this class in the process; entries are found by the instance
         * id string from the arguments.
         */
        private val dialogRegistry = HashMap<Any, Any>()
    }

    /**
     * Resolved on first read and then kept, so a registry change after that read is not seen;
     * params is null when there are no arguments, no id, or no entry for the id.
     */
    private val lazyHolder = lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(DIALOG_INSTANCE_ID_ARG)?.let { dialogRegistry[it] }
    }

    override val header: @Composable (AdaptiveDialogConfig, Modifier) -> Unit = { _, modifier ->
        CastDiscoveryDialogHeader(
            modifier = modifier.then(dialogRootConfiguration()),
            onCloseClick = {
                dismiss()
            }
        )
    }

    override val content: @Composable (AdaptiveDialogConfig, Modifier) -> Unit = { _, modifier ->
        CastDiscoveryDialogContent(
            params = lazyHolder.value,
            modifier = modifier.then(dialogRootConfiguration()),
        )
    }

    @Composable
    private fun dialogRootConfiguration(): Modifier {
        // Header and content get the same root style, so both share one layout treatment.
        return Modifier.applyRootStyle(CastDiscoveryRootStyle)
    }

    override fun resolveConfig(): PlayerDialogDisplayStrategyResolver {
        return PlayerDialogDisplayStrategyResolver.BOTTOM_SHEET_AUTO_FULLSCREEN
    }

    override fun onDismiss(dialog: DialogInterface) {
        arguments?.getString(DIALOG_INSTANCE_ID_ARG)?.let {
            // Dialogs opened with an instance id drop all registered entries
            dialogRegistry.clear()
        }
        super.onDismiss(dialog)
    }
}
