package ru.renritec.main.feature.livechat.chatInputFragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import ru.renritec.common.universaldialog.core.UniversalDialogDisplayStrategyResolver
import ru.renritec.common.universaldialog.core.UniversalDialogType
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.main.feature.livechat.LiveChatViewModel

/**
 * Bottom-sheet input dialog that works through the injected LiveChatViewModel.
 */
class ChatInputFragment : MainUniversalDialogFragment() {

    private val viewModel: LiveChatViewModel by inject()

    override val displayStrategyResolver: UniversalDialogDisplayStrategyResolver = DisplayStrategyResolver()

    override val header: @Composable (() -> Unit) = {
        DialogHeader()
    }

    override val content: @Composable (() -> Unit) = {
        Input(
            viewModel = viewModel,
            closeInput = { dismiss() }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeCloseInput()

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Collected in lifecycleScope, so the subscription stops when the fragment is destroyed.
     */
    private fun observeCloseInput() {
        viewModel.closeInputEvent.observe()
            .onEach { dismiss() }
            .launchIn(lifecycleScope)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, whether from closeInputEvent, the closeInput callback or the
        // user, before the base class handles it.
        viewModel.onCloseExternalInput()

        super.onDismiss(dialog)
    }

    /**
     * The type is always a standard bottom sheet; only fullscreen follows the root window.
     */
    private inner class DisplayStrategyResolver() : UniversalDialogDisplayStrategyResolver {
        override fun resolveType(rootWindowConfiguration: UniversalDialogDisplayStrategyResolver.WindowConfiguration): UniversalDialogType {
            return UniversalDialogType.BOTTOM_SHEET_STANDARD
        }

        override fun resolveFullscreenMode(rootWindowConfiguration: UniversalDialogDisplayStrategyResolver.WindowConfiguration): Boolean {
            return rootWindowConfiguration.isFullscreen
        }
    }
}
