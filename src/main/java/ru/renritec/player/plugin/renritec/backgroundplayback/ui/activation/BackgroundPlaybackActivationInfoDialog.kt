/*
 * A bottom-sheet popup whose composable header and content sit on an ActivationInfoState view
 * model supplied by Koin. Once the view exists, it waits for the base class's exit-animation-ended
 * event and only then dismisses, so the dialog closes after its animation has played. The
 * companion builds instances that carry their serialized arguments.
 */
package ru.renritec.player.plugin.renritec.backgroundplayback.ui.activation

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.renritec.common.universaldialog.main.BaseBottomSheetPopup
import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import ru.renritec.player.plugin.renritec.backgroundplayback.ui.activation.navigation.BackgroundPlaybackActivationInfoDialogArgs

/**
 * Диалог алерта информации о бэкграунд-плейбэке
 */
internal class BackgroundPlaybackActivationInfoDialog : BaseBottomSheetPopup() {
    override val viewModel: ActivationInfoState by viewModel()

    override val header: @Composable (() -> Unit) = {
        ActivationInfoHeader()
    }

    override val content: @Composable (() -> Unit) = {
        ActivationInfoContent(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collected in the fragment's lifecycleScope, so the listener stops when the fragment is
        // destroyed. dismiss runs only when the exit animation ends, not when closing starts.
        exitAnimationEndedEvent.collectIn(lifecycleScope) { dismiss() }
    }

    companion object {
        private const val ARGS_KEY = "background_playback_activation_info_dialog_args"

        /** The dialog with [args] in its arguments (the playback manager opens it so). */
        fun newInstance(args: BackgroundPlaybackActivationInfoDialogArgs): BackgroundPlaybackActivationInfoDialog =
            BackgroundPlaybackActivationInfoDialog().apply {
                // putSerializable requires BackgroundPlaybackActivationInfoDialogArgs to be
                // Serializable. The arguments are stored under ARGS_KEY, which any reader must use
                // too.
                arguments = Bundle().apply { putSerializable(ARGS_KEY, args) }
            }
    }
}
