/*
 * Shows the comments screen inside a ComposeView and turns view model events into dialogs and an
 * input fragment. The view model comes from Koin. The comments mode is read back from the
 * arguments and passed to CommentsScreen together with the view model. Before the content is set,
 * onCreateView starts collectors on the view model's dialog and input events. Each collector runs
 * in the fragment's lifecycleScope.
 */
package ru.renritec.main.feature.comments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.core.utils.limitSizeByScreenConfiguration
import ru.renritec.main.feature.comments.dialog.ConfirmationDialog
import ru.renritec.main.feature.comments.dialog.DraftDialog
import ru.renritec.main.feature.comments.inputfragment.InputFragment
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

internal class CommentsFragment : Fragment(), KoinComponent {

    /**
     * Injected lazily through KoinComponent on first access. The Compose screen and the event
     * collectors use this same instance.
     */
    val viewModel by inject<CommentsViewModel>()

    companion object {
        // The mode is stored as its ordinal, and onCreateView maps it back with values(). For
        // example, TABLET is stored as 1. Reordering the enum constants therefore changes which
        // mode existing arguments restore.
        fun newInstance(mode: CommentsMode) = CommentsFragment().apply {
            arguments = bundleOf("COMMENTS_MODE" to mode.ordinal)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        val currentContext = requireContext()

        val view = ComposeView(currentContext)

        initialize()

        // If there are no arguments, the mode is PORTRAIT. If the key is missing, Bundle.getInt
        // returns 0, which also maps to PORTRAIT.
        val commentsMode: CommentsMode = arguments?.getInt("COMMENTS_MODE")?.let {
            CommentsMode.values()[it]
        } ?: CommentsMode.PORTRAIT

        view.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it lives
            // exactly as long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                RenritecThemeDayNight {
                    Surface(
                        modifier = Modifier.limitSizeByScreenConfiguration(),
                    ) {
                        CommentsScreen(
                            viewModel = viewModel,
                            commentsMode = commentsMode
                        )
                    }
                }
            }
        }

        return view
    }

    private fun initialize() {
        observeInputOpen()
        observeDialogEvent()
    }

    private fun observeDialogEvent() {
        // flowWithLifecycle only collects while the lifecycle is at least STARTED. Dialogs are
        // added to parentFragmentManager without a tag.
        viewModel.showDialogEvent.observe()
            .flowWithLifecycle(lifecycle)
            .onEach { dialog ->
                ConfirmationDialog.create(
                    ConfirmationDialog.ConfirmationDialogArgs(
                        title = dialog.title,
                        text = dialog.text,
                        leftButton = dialog.leftText,
                        rightButton = dialog.rightText,
                        itemType = dialog.type,
                        comment = dialog.comment
                    )
                ).show(parentFragmentManager, null)
            }
            .launchIn(lifecycleScope)

        viewModel.showDraftDialogEvent.observe()
            .flowWithLifecycle(lifecycle)
            .onEach { dialog ->
                DraftDialog.create(
                    DraftDialog.DraftDialogArgs(
                        text = dialog.text,
                        cancelText = dialog.cancelText,
                        confirmText = dialog.confirmText,
                        confirmAction = dialog.confirmAction
                    )
                ).show(parentFragmentManager, null)
            }
            .launchIn(lifecycleScope)
    }

    private fun observeInputOpen() {
        viewModel.openInputEvent
            .observe()
            .onEach {
                // This collector has no flowWithLifecycle, so events are handled while
                // lifecycleScope is alive. commitAllowingStateLoss lets the transaction run even
                // after state has been saved. The input fragment goes on the activity's manager
                // under the tag "COMMENT_INPUT".
                requireActivity().supportFragmentManager.beginTransaction()
                    .add(InputFragment(), "COMMENT_INPUT")
                    .commitAllowingStateLoss()
            }
            .launchIn(lifecycleScope)
    }
}
