/*
 * Shows a chat input dialog whose header and content are Compose screens, using the default
 * display strategy. If the view model's showLive is true when the view is created, the dialog
 * dismisses itself at once. Every dismissal, including that one, reports ChatInputClosed through
 * the view model's close callback when it is set.
 */
package ru.renritec.main.feature.videostreaming.streamingscreen.presentation.chat.input

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import chatresult.ChatInputClosed
import ru.renritec.common.universaldialog.core.UniversalDialogDisplayStrategyResolver as DisplayStrategyResolver
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.player.pip.HiddenInPictureInPicture as PictureInPictureHost

internal class StreamChatInputDialogFragment : MainUniversalDialogFragment(), PictureInPictureHost {

    private val viewModel by viewModels<StreamChatInputViewModel>()

    override val header: @Composable () -> Unit = { StreamChatInputHeader() }

    override val content: @Composable () -> Unit = {
        StreamChatInputScreen(viewModel = viewModel)
    }

    override val displayStrategyResolver: DisplayStrategyResolver
        get() = DisplayStrategyResolver.DEFAULT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (viewModel.showLive) {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        viewModel.close?.onResult(ChatInputClosed)
        super.onDismiss(dialog)
    }
}
