package ru.renritec.main.feature.comments.inputfragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import ru.renritec.common.universaldialog.core.UniversalDialogDisplayStrategyResolver
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment
import ru.renritec.main.feature.comments.CommentsViewModel

class InputFragment : MainUniversalDialogFragment() {

    private val viewModel: CommentsViewModel by inject()

    /**
     * The sheet has no header.
     */
    override val header: @Composable () -> Unit = {}

    override val content: @Composable () -> Unit = {
        Input(viewModel, ::dismiss, viewModel::onClosePreview)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeCloseInput()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Collection uses the fragment's lifecycleScope, so it lasts until the fragment is destroyed,
     * not just its view.
     */
    private fun observeCloseInput() {
        viewModel.closeInputEvent.observe()
            .onEach { dismiss() }
            .launchIn(lifecycleScope)
    }

    /**
     * Runs on every dismissal, whether from the close event, the content's dismiss callback or the
     * user, so the view model is always told.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel.onCloseExternalInput()
        super.onDismiss(dialog)
    }

    override fun getDisplayStrategyResolver() = UniversalDialogDisplayStrategyResolver.BOTTOM_SHEET
}
