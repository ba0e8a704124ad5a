package ru.renritec.player.plugin.renritec.description.feature.chat.ui.input

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import chatevents.ChatInputClosed
import displaystrategy.DisplayStrategyResolver
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.player.pip.HiddenInPictureInPicture as PictureInPictureHost

class BroadcastChatInputDialogFragment : MainUniversalDialogFragment(), PictureInPictureHost {
    private val viewModel: BroadcastChatInputViewModel by viewModels(
        ownerProducer = { BroadcastChatInputStoreOwner(this) },
        factoryProducer = { BroadcastChatInputViewModelFactory(this) }
    )

    override val header: @Composable (() -> Unit) = {
        BroadcastChatInputHeader()
    }

    override val content: @Composable (() -> Unit) = {
        BroadcastChatInputContent(viewModel)
    }

    override fun getDisplayStrategyResolver(): DisplayStrategyResolver = DisplayStrategyResolver.default()

    override fun onDismiss(dialog: DialogInterface) {
        // Sends the closed event before the base dismissal runs. With no dispatcher, the safe call
        // skips the event.
        viewModel.eventDispatcher?.dispatch(ChatInputClosed)

        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the view model already reports closed when the view is created, the dialog dismisses
        // at once instead of showing the input again.
        if (viewModel.isClosed) dismiss()
    }
}
