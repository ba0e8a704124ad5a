package ru.renritec.player.plugin.renritec.description.feature.chat.ui.input

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import chatresult.ChatInputClosed
import ru.renritec.common.universaldialog.core.UniversalDialogDisplayStrategyResolver as DisplayStrategyResolver
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.main.feature.videostreaming.streamingscreen.presentation.chat.input.StreamChatInputHeader as BroadcastChatInputHeader
import ru.renritec.main.feature.videostreaming.streamingscreen.presentation.chat.input.StreamChatInputViewModel as BroadcastChatInputViewModel
import ru.renritec.player.pip.HiddenInPictureInPicture as PictureInPictureHost

class BroadcastChatInputDialogFragment : MainUniversalDialogFragment(), PictureInPictureHost {
    private val viewModel: BroadcastChatInputViewModel by viewModels()

    override val header: @Composable (() -> Unit) = {
        BroadcastChatInputHeader()
    }

    override val content: @Composable (() -> Unit) = {
        BroadcastChatInputContent(viewModel)
    }

    override val displayStrategyResolver: DisplayStrategyResolver get() = DisplayStrategyResolver.DEFAULT

    override fun onDismiss(dialog: DialogInterface) {
        // Sends the closed event before the base dismissal runs. With no chat store, the safe call
        // skips the event.
        viewModel.close?.onResult(ChatInputClosed)

        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the view model has no chat store when the view is created, the dialog dismisses
        // at once instead of showing the input again.
        if (viewModel.showLive) dismiss()
    }
}
