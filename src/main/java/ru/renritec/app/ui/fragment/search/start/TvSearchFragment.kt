/*
 * Runs the TV search start screen, where an on-screen keyboard and optional voice input build a
 * query in a text field, while suggestions and a recommendation feed arrive from the presenter
 * through the TvSearchView callbacks. Keyboard keys and speech results both go through
 * onSearchTextChanged, which updates the field and forwards the text to the presenter, and a
 * finished query is handed to the router with its search source. The flags keyboardFocused and
 * recognizingSpeech are shared state that setupSearchField reads to pick the icon, hint, cursor
 * and highlight. A global focus listener, registered in onStart and removed in onStop, keeps those
 * flags and the header highlights in step with focus, and a back-press callback is enabled while
 * speech is recognized or the microphone rationale is shown.
 */
package ru.renritec.app.ui.fragment.search.start

import android.Manifest
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.app.MainActivity
import ru.renritec.app.R
import ru.renritec.app.ui.Router
import ru.renritec.app.databinding.FragmentSearchBinding
import ru.renritec.app.model.search.AutocompleteItem
import ru.renritec.app.ui.fragment.base.OnPlayerCloseListener
import ru.renritec.app.ui.fragment.base.TvBaseFragment
import ru.renritec.app.ui.fragment.search.results.TvSearchResultsFragment
import ru.renritec.app.ui.view.feed.FeedView
import ru.renritec.app.ui.view.keyboard.IKeyboardListener
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import ru.renritec.core.permissions.RequestPermissionLauncherDelegate
import ru.renritec.core.permissions.createPermissionLauncherDelegate
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.speechrecognition.tv.internal.SpeechRecognizerScreenAction
import ru.renritec.speechrecognition.tv.internal.SpeechRecognizerScreenEvent
import ru.renritec.speechrecognition.tv.internal.SpeechRecognizerScreenViewState
import ru.renritec.speechrecognition.tv.internal.SpeechRecognizerViewModel
import ru.renritec.speechrecognition.tv.ui.SpeechRecognitionButton
import ru.renritec.speechrecognition.tv.ui.SpeechRecognitionComponentState
import ru.renritec.uikit.tv.utils.setFocusableContent

/**
 * The view binding is built from requireView(), so its first access throws if the fragment has no
 * view yet.
 */
class TvSearchFragment : TvBaseFragment(R.layout.fragment_search),
    TvSearchView, OnPlayerCloseListener {

    /**
     * Assigned by TvSearchFragment$$PresentersBinder.bind; being lateinit, reading it before that
     * throws.
     */
    @InjectPresenter
    internal lateinit var presenter: TvSearchPresenter

    private val binding: FragmentSearchBinding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentSearchBinding.bind(fragment.requireView()) },
        emptyVbCallback(),
    )

    /**
     * The view model gets a callback for the final recognized text: it clears the voice button
     * focus state and posts onSearch with isVoiceSearch true to the root view's queue, so
     * navigation runs on a later main looper pass instead of inside the callback. Any exception
     * from that posted search is swallowed.
     */
    private val speechRecognitionViewModel: SpeechRecognizerViewModel by viewModel {
        parametersOf(
            fun(res: String) {
                isVoiceSearchButtonFocused.value = false
                with(binding.fsRoot) {
                    postDelayed({
                        try {
                            onSearch(res, false, true)
                        } catch (e: Exception) {
                            // ignore.
                        }
                    }, 0L)
                }
            }
        )
    }

    private val router: Router by inject()

    /**
     * Used by the voice button to request RECORD_AUDIO and by onResume to read the current grant
     * status.
     */
    private val requestPermissionLauncher: RequestPermissionLauncherDelegate =
        createPermissionLauncherDelegate()

    private var feedHeaderAnimator: ValueAnimator? = null
    /**
     * Changed only through setKeyboardFocused and setRecognizingSpeech, which restyle the search
     * field whenever the value actually flips.
     */
    private var keyboardFocused = false
    private var recognizingSpeech = false

    /**
     * Starts disabled. On back it stops recognition and logs the stop while speech is recognized;
     * otherwise it hides the rationale alert, which also disables this callback.
     */
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                if (recognizingSpeech) {
                    speechRecognitionViewModel.dispatchAction(
                        SpeechRecognizerScreenAction.StopRecognitionService
                    )
                    presenter.sendStopVoiceSearchEvent()
                } else {
                    hideRationaleAlert()
                }
            }
        }

    private fun invalidateCursorPosition() {
        requireView().postDelayed({
            try {
                binding.fsCursor.translationX = binding.fsSearchText.layout?.getLineWidth(0) ?: 0f
            } catch (e: Exception) {
                // ignore.
            }
        }, 0L)
    }

    /**
     * Does nothing when the value is unchanged, so repeated focus events don't re-run setup;
     * gaining focus also repositions the cursor.
     */
    private fun setKeyboardFocused(value: Boolean) {
        if (keyboardFocused != value) {
            keyboardFocused = value
            if (keyboardFocused) invalidateCursorPosition()
            setupSearchField()
        }
    }

    /**
     * Keeps the back callback enabled exactly while recognizing. Entering recognition clears the
     * typed text, which also tells the presenter, before the field is restyled for voice.
     */
    private fun setRecognizingSpeech(value: Boolean) {
        if (recognizingSpeech != value) {
            backPressedCallback.isEnabled = value
            recognizingSpeech = value
            if (recognizingSpeech) {
                onSearchTextChanged("")
            }
            setupSearchField()
        }
    }

    /**
     * Compose state passed to SpeechRecognitionButton through SpeechRecognitionComponentState; set
     * false when a final speech result arrives and true again on ReadyToRecognition.
     */
    private val isVoiceSearchButtonFocused = mutableStateOf(true)
    /**
     * Runs on every focus change in the root's tree. A header is highlighted when the new focus is
     * a direct child of its container, since indexOfChild checks only direct children; each
     * highlight step has its own try so a failure in one is reported to Crashlytics without
     * skipping the other. Keyboard focus counts when either the voice button or the keyboard holds
     * focus.
     */
    private val feedFocusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        try {
            val headerSelected = newFocus != null &&
                binding.fsAutocompleteCont.indexOfChild(newFocus) != -1
            setAutocompleteHeaderSelected(headerSelected)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        try {
            val viewHeaderSelected = newFocus != null &&
                binding.fsFeedView.indexOfChild(newFocus) != -1
            setFeedHeaderSelected(viewHeaderSelected)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        setKeyboardFocused(
            binding.speechRecognitionButton.hasFocus() || binding.fsKeyboard.hasFocus()
        )
    }

    /**
     * The saved query is shown before setupSearchField computes hint and cursor visibility, and
     * speech wiring, which finds the rationale buttons through requireView, runs only when
     * recognition is available.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSearchText(presenter.lastSearchQuery)
        setupBackPressed()
        setupSearchField()
        if (speechRecognitionViewModel.isSpeechRecognitionAvailable) {
            enableSpeechRecognition()
        }
        // Each key appends to the current text; backspace on empty text does nothing, and clear
        // sends an empty string.
        binding.fsKeyboard.setKeyListener(object : IKeyboardListener {
            override fun onKeyPressed(char: Char) {
                onSearchTextChanged(binding.fsSearchText.text.toString() + char)
            }

            override fun onBackSpace() {
                with(binding.fsSearchText.text) {
                    if (isNotEmpty()) {
                        onSearchTextChanged(dropLast(1).toString())
                    }
                }
            }

            override fun onClear() {
                onSearchTextChanged("")
            }

            override fun onFind() {
                val query = binding.fsSearchText.text.toString()
                // Blank input such as three spaces is ignored; otherwise the trimmed text, e.g. "
                // cats " becoming "cats", is logged, saved as the last query and searched as
                // keyboard input.
                if (query.isBlank()) return
                query.trim().also {
                    presenter.sendSearchClickEvent(it)
                    presenter.lastSearchQuery = it
                    onSearch(it, false, false)
                }
            }

        })
        binding.fsClearSuggestionsButton.setOnClickListener {
            presenter.clearSuggestions()
        }
        binding.fsFeedView.setClickListener(object : FeedView.FeedItemClickListener {
            override fun onItemClicked(
                feedItem: FeedItem,
                clickPoint: Any?,
                position: Int,
                parentPosition: Int,
            ) {
                // Stored so the feed can scroll back to and refocus this item once the main
                // container is visible again.
                presenter.videoWasClickedNumber = position
                presenter.onResourceClick(feedItem, clickPoint, position)
            }
        })
        binding.fsFeedView.setLoadMoreListener {
            presenter.onLoadMoreRecommendations()
        }
        binding.fsAutocompleteCont.setItemClickListener {
            presenter.onAutocompleteClick(it.text)
        }
        subscribeToPlayerVisibility()
    }


    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so focus tracking runs only while the fragment is
        // started.
        binding.fsRoot.viewTreeObserver?.addOnGlobalFocusChangeListener(feedFocusListener)
    }

    override fun onResume() {
        super.onResume()
        // After a return from system settings, the current RECORD_AUDIO grant is sent to the view
        // model as a RecordPermissionStatusChange.
        if (speechRecognitionViewModel.isSystemSettingsOpened) {
            val isVoiceSearchGranted = requestPermissionLauncher.getPermissionStatus(Manifest.permission.RECORD_AUDIO) ==
                RequestPermissionLauncherDelegate.PermissionStatus.Granted
            val action = SpeechRecognizerScreenAction.RecordPermissionStatusChange(
                isVoiceSearchGranted
            )
            speechRecognitionViewModel.dispatchAction(action)
        }
        // Fires on every resume; onPlayerClosed sends the same event.
        presenter.sendScreenShowAnalyticsEvent()
    }

    override fun onStop() {
        binding.fsRoot.viewTreeObserver?.removeOnGlobalFocusChangeListener(feedFocusListener)
        feedHeaderAnimator?.cancel()
        // Recognition is left running when the router's last child fragment is the results screen
        // and stopped in every other case.
        if (router.lastChildFragment !is TvSearchResultsFragment) {
            speechRecognitionViewModel.dispatchAction(
                SpeechRecognizerScreenAction.StopRecognitionService
            )
        }
        super.onStop()
    }

    /**
     * Bound to viewLifecycleOwner, so the callback is dropped with the view and added again for
     * the next view.
     */
    private fun setupBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback,
        )
    }

    /**
     * Both collectors run while the fragment lifecycle is at least STARTED, the flowWithLifecycle
     * default, and launch in the fragment's lifecycleScope rather than the view's.
     */
    private fun enableSpeechRecognition() {
        setupRecognitionButton()
        setupRationaleDialog()

        speechRecognitionViewModel.viewState
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                when (state) {
                    is SpeechRecognizerScreenViewState.ReadyToRecognition -> {
                        // Leaves voice mode, hands the focus state back to the voice button and
                        // keeps a non-blank recognized query as the last search.
                        setRecognizingSpeech(false)
                        isVoiceSearchButtonFocused.value = true
                        if (state.lastSearchQuery.isNotBlank()) {
                            presenter.lastSearchQuery = state.lastSearchQuery
                        }
                    }

                    is SpeechRecognizerScreenViewState.Recognizing -> {
                        setRecognizingSpeech(true)
                        // Partial results are shown as they come; setRecognizingSpeech(true)
                        // clears the text only on the first transition, so later results simply
                        // replace it.
                        onSearchTextChanged(state.result)
                    }

                    is SpeechRecognizerScreenViewState.BeginningOfSpeech,
                    is SpeechRecognizerScreenViewState.SpeechWaiting -> {
                        setRecognizingSpeech(true)
                    }
                }
            }
            .launchIn(lifecycleScope)

        speechRecognitionViewModel.eventFlow
            .flowWithLifecycle(lifecycle)
            .onEach { event ->
                when (event) {
                    is SpeechRecognizerScreenEvent.ShowPermissionRationale -> {
                        showRationaleAlert()
                    }

                    is SpeechRecognizerScreenEvent.OnErrorShown -> {
                        // Reports the error name from the event to analytics.
                        presenter.sendVoiceSearchErrorEvent(event.errorName)
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun setupRecognitionButton() {
        // The click handler logs a start event, then requests RECORD_AUDIO and passes the result
        // to the view model.
        binding.speechRecognitionButton.isVisible =
            speechRecognitionViewModel.isSpeechRecognitionAvailable
        binding.speechRecognitionButton.setFocusableContent { focusRequester ->
            SpeechRecognitionButton(
                viewModel = speechRecognitionViewModel,
                focusRequester = focusRequester,
                isFocusedComponentState = SpeechRecognitionComponentState(isVoiceSearchButtonFocused),
            ) {
                presenter.sendStartVoiceSearchEvent()
                requestPermissionLauncher.requestPermission(
                    permission = Manifest.permission.RECORD_AUDIO,
                    onPermissionRequestResult = speechRecognitionViewModel::onSpeechRecognitionPermissionRequestResult,
                )
            }
        }
    }

    /**
     * Exactly one of hint and text is visible: the hint when the text is empty.
     */
    private fun setHintVisibility() {
        val textIsEmpty = binding.fsSearchText.text.isEmpty()
        binding.fsSearchTextHint.isVisible = textIsEmpty
        binding.fsSearchText.isVisible = !textIsEmpty
    }

    /**
     * The cursor shows only while the keyboard area has focus, text is non-empty and no speech is
     * being recognized.
     */
    private fun setCursorVisibility() {
        binding.fsCursor.isVisible = keyboardFocused &&
            binding.fsSearchText.text.isNotEmpty() &&
            !recognizingSpeech
    }

    private fun hideRationaleAlert() {
        binding.microphoneRationale.isVisible = false
        // Disables back handling whatever recognizingSpeech holds.
        backPressedCallback.isEnabled = false
    }

    private fun showRationaleAlert() {
        binding.microphoneRationale.isVisible = true
        // Moves focus to the settings button from the speech module's layout so D-pad navigation
        // starts inside the alert.
        requireView().findViewById<Button>(ru.renritec.speechrecognition.tv.R.id.settingsButton).requestFocus()
        backPressedCallback.isEnabled = true
    }

    private fun setupRationaleDialog() {
        // Both buttons come from the speech recognition module's resources inside this view; a
        // focused button grows to 110% scale.
        val settingsButton = requireView().findViewById<Button>(ru.renritec.speechrecognition.tv.R.id.settingsButton)
        val cancelButton = requireView().findViewById<Button>(ru.renritec.speechrecognition.tv.R.id.cancelButton)
        settingsButton.setOnClickListener {
            // The alert is hidden before the view model is told to open settings.
            hideRationaleAlert()
            speechRecognitionViewModel.dispatchAction(
                SpeechRecognizerScreenAction.SettingsButtonClick
            )
        }
        settingsButton.setOnFocusChangeListener { _, hasFocus ->
            settingsButton.scaleX = if (hasFocus) 1.1f else 1f
            settingsButton.scaleY = if (hasFocus) 1.1f else 1f
        }
        cancelButton.setOnClickListener {
            hideRationaleAlert()
        }
        cancelButton.setOnFocusChangeListener { _, hasFocus ->
            cancelButton.scaleX = if (hasFocus) 1.1f else 1f
            cancelButton.scaleY = if (hasFocus) 1.1f else 1f
        }
    }

    /**
     * Cached items are titled as recent searches and get the clear button; an empty list makes the
     * container invisible while it keeps its layout space.
     */
    override fun setAutocompleteResults(results: List<AutocompleteItem>, isFromCache: Boolean) {
        binding.fsSuggestionsTitle.text =
            getString(if (isFromCache) R.string.recent_searches else R.string.search_suggestion)
        binding.fsClearSuggestionsButton.isVisible = isFromCache
        binding.fsAutocompleteCont.setItems(results)
        binding.fsSuggestionsContainer.isInvisible = results.isEmpty()
    }


    override fun setRecommendations(results: List<FeedItem>) {
        // An empty list hides title and feed entirely, but the list is still submitted.
        val shouldBeVisible = results.isNotEmpty()
        binding.fsFeedTitle.isVisible = shouldBeVisible
        binding.fsFeedView.isVisible = shouldBeVisible
        binding.fsFeedView.submitList(results)
    }

    override fun addRecommendationsToTheEnd(results: List<FeedItem>) {
        binding.fsFeedView.addToTheEnd(results)
    }

    override fun toPlayer(video: RtVideo, playlist: List<RtVideo>?) {
        // A null playlist is passed as an empty list.
        router.openPlayer(video, playlist.orEmpty())
    }

    /**
     * Setting text always re-posts the cursor positioning.
     */
    override fun setSearchText(text: String) {
        binding.fsSearchText.text = text
        invalidateCursorPosition()
    }

    override fun onSearch(text: String, isSuggestion: Boolean, isVoiceSearch: Boolean) {
        // Voice wins over suggestion: with both flags true the source is VOICE.
        val searchSource = when {
            isVoiceSearch -> SearchSource.VOICE
            isSuggestion -> SearchSource.SUGGESTION
            else -> SearchSource.KEYBOARD
        }
        router.toSearchResults(text, searchSource)
    }

    override fun setListLoading(isLoading: Boolean) {
        binding.fsFeedView.footerAdapter.setLoading(isLoading)
    }

    private fun setFeedHeaderSelected(value: Boolean) {
        binding.fsFeedTitle.isSelected = value
    }

    private fun setAutocompleteHeaderSelected(value: Boolean) {
        binding.fsSuggestionsTitle.isSelected = value
    }

    /**
     * Hint and cursor visibility are refreshed only when the new text's emptiness differs from
     * that of presenter.lastSearchQuery; e.g. "a" against an empty last query refreshes, while
     * "ab" against "x" does not. The presenter receives the text in every case.
     */
    fun onSearchTextChanged(newText: String) {
        setSearchText(newText)
        if (newText.isEmpty() != presenter.lastSearchQuery.isEmpty()) {
            setHintVisibility()
            setCursorVisibility()
        }
        presenter.onTextChanged(newText)
    }

    /**
     * The underline and text share the keyboard focus highlight.
     */
    private fun setElementsSelection() {
        binding.fsSearchUnderline.isSelected = keyboardFocused
        binding.fsSearchText.isSelected = keyboardFocused
    }

    /**
     * The microphone icon comes from the speech module's resources while recognizing.
     */
    private fun setSearchFieldIcon() {
        val iconId = if (recognizingSpeech) {
            ru.renritec.speechrecognition.tv.R.drawable.ic_microphone
        } else {
            R.drawable.tv3_ic_search
        }
        binding.fsSearchImage.setImageResource(iconId)
    }

    private fun setSearchFieldHint() {
        val hintId = if (recognizingSpeech) {
            ru.renritec.speechrecognition.tv.R.string.voice_search_hint
        } else {
            R.string.search_hint
        }
        binding.fsSearchTextHint.setText(getString(hintId))
    }

    /**
     * Recomputes every search field visual from the two flags and the current text; each step sets
     * separate views.
     */
    private fun setupSearchField() {
        setSearchFieldIcon()
        setSearchFieldHint()
        setHintVisibility()
        setCursorVisibility()
        setElementsSelection()
    }

    /**
     * Works only when hosted by MainActivity and collects while RESUMED in the view's scope. When
     * the main container turns visible with a stored click position, the feed is restored to it
     * once and the marker reset.
     */
    private fun subscribeToPlayerVisibility() {
        val hostActivity = activity as? MainActivity ?: return
        hostActivity.observeOnMainContainerVisibility()
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach { isMainContainerVisible ->
                if (isMainContainerVisible && presenter.videoWasClickedNumber != INVALID_NUMBER) {
                    restoreFeedViewSelection(presenter.videoWasClickedNumber)
                    presenter.videoWasClickedNumber = INVALID_NUMBER
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun restoreFeedViewSelection(position: Int) {
        // Posted to the feed's queue; exceptions during scroll or focus are swallowed.
        binding.fsFeedView.postDelayed({
            try {
                binding.fsFeedView.scrollToPosition(position)
                binding.fsFeedView.requestFocus()
            } catch (e: Exception) {
                // ignore.
            }
        }, 0L)
    }

    /**
     * Returning from the player counts as a new screen show.
     */
    override fun onPlayerClosed() {
        presenter.sendScreenShowAnalyticsEvent()
    }

    companion object {
        /**
         * Marks that no clicked feed position is waiting to be restored.
         */
        private const val INVALID_NUMBER = -1
    }
}
