/*
 * A main universal dialog for typing a comment, hidden in picture-in-picture, whose composable
 * header and content share one CommentsInputViewModel. The view model comes from a
 * CommentsInputStoreOwner and CommentsViewModelFactory rather than from the fragment's default
 * store. Closing works both ways: the view model's closeEvent dismisses the dialog, and onDismiss
 * dispatches CommentsInputClosed before the base handling runs.
 */
package ru.renritec.player.plugin.renritec.description.feature.comments.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import commentevents.CommentsInputClosed
import ru.renritec.common.universaldialog.core.UniversalDialogDisplayStrategyResolver as DisplayStrategyResolver
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import ru.renritec.player.pip.HiddenInPictureInPicture as PictureInPictureHost
import ru.renritec.player.plugin.renritec.description.feature.comments.presentation.CommentsInputViewModel

class CommentsInputDialogFragment : MainUniversalDialogFragment(), PictureInPictureHost {
    /**
     * Both producers are called lazily, on the first access of viewModel, and each wraps this
     * fragment. The owner's store decides how long the view model lives.
     */
    private val viewModel: CommentsInputViewModel by viewModels(
        ownerProducer = { CommentsInputStoreOwner(this) },
        factoryProducer = { CommentsViewModelFactory(this) }
    )

    override val header: @Composable (() -> Unit) = {
        CommentsInputHeader()
    }

    override val content: @Composable (() -> Unit) = {
        CommentsInputContent(viewModel)
    }

    override val displayStrategyResolver: DisplayStrategyResolver get() = DisplayStrategyResolver.DEFAULT // the base's property

    override fun onDismiss(dialog: DialogInterface) {
        // This is a safe call, so with a null eventDispatcher no closed event is sent, yet the
        // dismissal still goes on.
        viewModel.eventDispatcher?.dispatch(CommentsInputClosed)

        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // dismiss() leads to onDismiss above, so a close requested by the view model also
        // dispatches CommentsInputClosed.
        viewModel.closeEvent.collectIn(lifecycleScope) { dismiss() }
    }
}
