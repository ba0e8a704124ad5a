/*
 * Builds the stream-creation form. Compose sections for title, kind, description, photo and chat
 * send their intents to the view model, and classic views hold the title input, create button,
 * loader and toggles. The view state is collected only while the fragment is resumed. Each state
 * drives the loader and the button, and it opens the live streaming screen once per created stream
 * id. A keyboard listener is attached when the view is created and detached before it is
 * destroyed, and it shifts the scroll content when the keyboard shows. The gallery launcher is
 * registered at construction, and its results go to the lazily built photo picker.
 */
package ru.renritec.streamcreating.presentation.fragment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import ru.renritec.common.designsystem.main.components.button.AppButtonSize
import ru.renritec.common.designsystem.main.components.button.AppButtonStyle
import ru.renritec.common.designsystem.main.components.loader.variations.AppLoaderSize
import ru.renritec.common.designsystem.main.components.loader.variations.AppLoaderStyle
import fragmenthelpers.KeyboardVisibilityListener
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.renritec.app.R
import ru.renritec.rutubecore.ui.activity.tabs.RootView
import ru.renritec.core.permissions.FragmentRequestPermissionLauncherDelegate as PermissionChecker
import ru.renritec.core.utils.clickWithDebounce
import ru.renritec.streamcreating.presentation.viewmodel.StreamCreatingViewModel
import ru.renritec.uikit.utils.isEdgeToEdgeNeedsToBeHandled
import ru.renritec.uikit.utils.updatePaddingsEdgeToEdge
import ru.renritec.uikit.utils.InsetSide
import ru.renritec.main.feature.videostreaming.streamcreating.databinding.StreamCreatingFragmentBinding
import ru.renritec.core.delegate.viewbinding.viewBinding
import android.net.Uri

internal class StreamCreatingFragment : Fragment(R.layout.stream_creating_fragment) {
    var pendingResult: Uri? = null

    /**
     * The binding is valid only while the fragment's view exists.
     */
    internal val binding: StreamCreatingFragmentBinding by viewBinding(StreamCreatingFragmentBinding::bind)

    /**
     * The helper gets a lambda rather than the view, so it reads binding.titleInputLayout at each
     * call and never holds a view from a destroyed binding.
     */
    private val titleHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        StreamCreatingTitleHelper(
            titleInput = { binding.titleInputLayout },
        )
    }

    /**
     * The lazy matters here because galleryLauncher is declared below. An eager initializer would
     * read it before it is set, and requireContext needs the fragment to be attached.
     */
    private val photoPicker: ListItemRequestListener.Photo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ListItemRequestListener.Photo(
            context = requireContext(),
            launcher = galleryLauncher,
        )
    }

    private val keyboardHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KeyboardVisibilityListener { isVisible ->
            val scrollView = binding.scrollContent
            if (isVisible) {
                // Nothing moves while the scroll view's y is at or above the kind selector's y.
                if (scrollView.y <= binding.kindComposeView.y) {
                    return@KeyboardVisibilityListener
                }
                // With scroll y 300 and kind y 100 the value is -200. The animator is asked to
                // shift by +200, and y is also set at once to 500.
                val translationValue = binding.kindComposeView.y - scrollView.y
                scrollView.animate()
                    .translationYBy(-translationValue)
                    .start()
                scrollView.y = scrollView.y - translationValue
            } else {
                // When the keyboard hides, the translation animates back to 0, which undoes any
                // shift.
                scrollView.animate().translationY(0f).start()
            }
        }
    }

    private val viewModel: StreamCreatingViewModel by viewModel()

    /**
     * registerForActivityResult has to run before the fragment is created, so it sits in a field
     * initializer. A cancelled pick gives a null Uri, which is handed on to the photo picker as
     * well.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { result ->
            photoPicker.handleResult(result)
        }

    private val permissionChecker = PermissionChecker(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // clipToPadding is turned off so the content scrolls under the bottom inset padding
            // instead of being cut off at it.
            if (isEdgeToEdgeNeedsToBeHandled()) {
                fpcRoot.updatePaddingsEdgeToEdge(InsetSide.TOP)
                scrollContent.clipToPadding = false
                scrollContent.updatePaddingsEdgeToEdge(InsetSide.BOTTOM)
            }
            with(binding) {
                // Every Compose section shares viewModel::handleIntent as its single way to report
                // user actions.
                titleComposeView.setContent {
                    StreamCreatingTitleWithHint(
                        settings = viewModel::handleIntent,
                    )
                }
                kindComposeView.setContent {
                    StreamCreatingKindSelector(
                        handleIntent = viewModel::handleIntent,
                    )
                }
                descriptionComposeView.setContent {
                    StreamCreatingDescription()
                }
                photoComposeView.setContent {
                    StreamCreatingPhotoPicker(
                        settings = viewModel::handleIntent,
                    )
                }
                chatComposeView.setContent {
                    // The list order sets the tab order, and the list is rebuilt on each
                    // recomposition.
                    val tabs =
                        listOf(
                            ChatsProvider.RENRITEC,
                            ChatsProvider.VK,
                            ChatsProvider.TELEGRAM,
                        )
                    StreamCreatingChatSelector(
                        tabs = tabs,
                        viewModel::handleIntent,
                    )
                }
            }

            // This attach pairs with the detach in onDestroyView on the same keyboardRoot, so a
            // recreated view attaches again.
            keyboardHelper.attach(binding.keyboardRoot)

            binding.backButton.clickWithDebounce(600L) {
                findNavController().navigateUp()
            }

            // Collection stops on pause and restarts on resume. Because a StateFlow replays its
            // latest value, renderState runs again with the current state on every resume.
            viewModel.mutableViewState.asStateFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .onEach(::renderState).launchIn(lifecycleScope)

            with(binding.titleInputLayout) {
                // The hint gets a coloured " *". For a hint "Title" the start index is 5, and the
                // span covers characters 5 to 7.
                val placeholderBuilder =
                    SpannableStringBuilder().apply {
                        append(hint)
                        val placeholderStartIndex = length
                        append(" *")
                        this.setSpan(
                            ForegroundColorSpan(
                                requireContext().getColor(R.color.bittersweet),
                            ),
                            placeholderStartIndex,
                            length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                        )
                    }
                hint = SpannedString(placeholderBuilder)
            }

            binding.createButton.apply {
                setButtonText(getString(R.string.stream_creating_button_text))
                setButtonStyle(AppButtonStyle.PRIMARY)
                setButtonSize(AppButtonSize.L)
                // The button is disabled by renderState while the view model reports submitting,
                // so repeat taps during a save send no extra events.
                setOnClickListener {
                    viewModel.handleIntent(StreamCreatingViewModel.SaveSettingsEvent())
                }
            }
            binding.loader.apply {
                setSize(AppLoaderSize.L)
                setStyle(AppLoaderStyle.STATIC_LIGHT)
            }

            // The returned Boolean decides whether the touch is consumed. The description area
            // below goes through the same title helper.
            binding.titleScrollArea.setOnTouchListener { v, event ->
                titleHelper.recalculateHeight(v, event)
            }

            binding.descriptionScrollArea.setOnTouchListener { v, event ->
                titleHelper.recalculateHeight(v, event)
            }

            binding.categoryButton.setOnClickListener {
                viewModel.handleIntent(StreamCreatingViewModel.SelectCategoryRedirectEvent())
            }

            binding.chatIntegrationButton.setOnClickListener {
                viewModel.handleIntent(StreamCreatingViewModel.ToggleChatIntegration())
            }
            binding.continueInBackgroundButton.setOnClickListener {
                viewModel.handleIntent(StreamCreatingViewModel.ChangeContinueInBackgroundEvent())
            }
        }
    }

    /**
     * The loader covers the screen while the stream is being created; the button waits meanwhile. The created stream
     * opens once in the root's live streaming screen, over this one (the root pops both when the stream stops).
     */
    private fun renderState(state: StreamCreatingViewModel.ViewState) {
        binding.loader.visibility = if (state.isSubmitting) View.VISIBLE else View.GONE
        binding.createButton.isEnabled = !state.isSubmitting
        val streamId = state.createdStreamId
        // The state is replayed on each resume, so the check against openedStreamId stops the same
        // id from opening twice. For example, id a opens, a replay of a is skipped, and a new id b
        // opens.
        if (streamId != null && streamId != openedStreamId) {
            // The id is recorded even when the activity is not a RootView. In that case nothing
            // opens and the same id is not tried again.
            openedStreamId = streamId
            (activity as? RootView)?.openLiveStreamingFragment(streamId)
        }
    }

    /**
     * This field lives in the fragment, so it survives view recreation but starts as null in a new
     * fragment instance.
     */
    private var openedStreamId: String? = null

    override fun onDestroyView() {
        // The detach runs before super.onDestroyView, while the binding and its views are still
        // reachable.
        keyboardHelper.detach(binding.keyboardRoot)
        super.onDestroyView()
    }
}
