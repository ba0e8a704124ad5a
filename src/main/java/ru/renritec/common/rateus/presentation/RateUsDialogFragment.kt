/*
 * Shows the rate-us dialog. Its view model is built by Koin from this fragment's arguments bundle,
 * which newInstance fills with a RateUsConfigUi under ARG_CONFIG. The Compose content renders
 * RateUsScreen from the view model's state and forwards every user action back to it. One-off
 * events are handled in onViewCreated: Dismiss closes the dialog, and OpenAppGallery opens the
 * store page, with any failure reported back. Cancelling, tapping outside or hiding the dialog
 * each notify the view model via onDismissByUser.
 */
package ru.renritec.common.rateus.presentation

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.common.rateus.presentation.content.RateUsScreen
import ru.renritec.common.universaldialog.core.UniversalDialogDisplayStrategyResolver
import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment

/**
 * Фрагмент для диалога о том, чтобы пользователь оставил отзыв о приложении
 */
public class RateUsDialogFragment : MainUniversalDialogFragment() {

    /**
     * The whole arguments bundle is passed to Koin. requireArguments throws if the fragment was
     * created without arguments, so create it through newInstance.
     */
    private val viewModel: RateUsViewModel by viewModel { parametersOf(requireArguments()) }

    /**
     * An empty header: this dialog draws all of its UI in content.
     */
    override val header: @Composable () -> Unit = {}

    override val content: @Composable () -> Unit = {
        val state by viewModel.state.collectAsStateWithLifecycle()

        RateUsScreen(
            state = state,
            onCloseClick = { viewModel.onCloseClick() },
            onRateChange = viewModel::onRateChange,
            onRateUsButtonClick = { viewModel.onRateUsButtonClick() },
            onFeedbackCommentChange = viewModel::onFeedbackCommentChange,
            onSendClick = { viewModel.onSendClick() },
            onCategoryClick = viewModel::onCategoryClick,
        )
    }

    /**
     * Uses the shared default strategy.
     */
    override val displayStrategyResolver: UniversalDialogDisplayStrategyResolver = UniversalDialogDisplayStrategyResolver.DEFAULT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection follows the view's lifecycle, but the job is launched in the fragment's
        // lifecycleScope.
        viewModel.event
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when (it) {
                    RateUsEvent.Dismiss -> dismiss()
                    is RateUsEvent.OpenAppGallery -> runCatching {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=${it.applicationId}")))
                    }.onFailure { viewModel.openAppGalleryFailed() }
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Launched before super.onCancel, so the notification is started while the fragment's
        // scope is still active.
        lifecycleScope.launch { viewModel.onDismissByUser() }
        super.onCancel(dialog)
    }

    override fun onClickOutsideOrHide() {
        // Same notification as onCancel, covering a tap outside the dialog or hiding it.
        lifecycleScope.launch { viewModel.onDismissByUser() }
        super.onClickOutsideOrHide()
    }

    companion object {
        /**
         * Key under which newInstance stores the config. The view model receives the whole bundle,
         * not this value alone.
         */
        const val ARG_CONFIG = "rate_us_config"

        fun newInstance(config: RateUsConfigUi): RateUsDialogFragment =
            RateUsDialogFragment().apply { arguments = bundleOf(ARG_CONFIG to config) }
    }
}
