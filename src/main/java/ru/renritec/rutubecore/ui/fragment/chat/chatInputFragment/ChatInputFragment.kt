/*
 * Shows the live chat message input as a standard bottom sheet dialog whose content is the Input
 * composable bound to an injected LiveChatViewModel. The dialog is dismissed from two places: the
 * composable's closeInput callback and the view model's closeInputEvent flow, which is collected
 * once the view is created. Fullscreen mode follows the root window, and the header slot stays
 * empty.
 */
package ru.renritec.rutubecore.ui.fragment.chat.chatInputFragment

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.common.universaldialog.core.UniversalDialogDisplayStrategyResolver
import ru.renritec.common.universaldialog.core.UniversalDialogType
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.ui.fragment.chat.LiveChatViewModel

class ChatInputFragment : MainUniversalDialogFragment() {

    @Inject
    lateinit var viewModel: LiveChatViewModel

    /**
     * Injection runs during construction, so viewModel is already set by the time the dialog base
     * class invokes the content lambda.
     */
    init {
        RtApp.component.inject(this)
    }


    private val displayStrategyResolver = DisplayStrategyResolver()

    /**
     * Empty header slot, so the dialog renders only the input content.
     */
    private val headerLambda = @Composable { }

    private val contentLambda = @Composable {
        Input(viewModel) {
            dismiss()
        }
    }

    /**
     * Each emission dismisses the dialog; collection runs in the fragment's lifecycleScope, so it
     * stops when the fragment is destroyed.
     */
    private fun observeCloseInput() {
        viewModel.closeInputEvent.observe()
            .onEach {
                dismiss()
            }
            .launchIn(lifecycleScope)
    }

    override fun getContent(): @Composable () -> Unit {
        return contentLambda
    }

    override fun getDisplayStrategyResolver(): UniversalDialogDisplayStrategyResolver {
        return displayStrategyResolver
    }

    override fun getHeader(): @Composable () -> Unit {
        return headerLambda
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeCloseInput()
        super.onViewCreated(view, savedInstanceState)
    }

    private inner class DisplayStrategyResolver : UniversalDialogDisplayStrategyResolver {
        override fun resolveFullscreenMode(rootWindowConfiguration: UniversalDialogDisplayStrategyResolver.WindowConfiguration): Boolean {
            return rootWindowConfiguration.isFullscreen
        }

        /**
         * Always a standard bottom sheet, whatever the window configuration reports.
         */
        override fun resolveType(rootWindowConfiguration: UniversalDialogDisplayStrategyResolver.WindowConfiguration): UniversalDialogType {
            return UniversalDialogType.BOTTOM_SHEET_STANDARD
        }

    }
}
