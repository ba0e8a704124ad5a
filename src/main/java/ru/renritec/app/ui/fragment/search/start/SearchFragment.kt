/*
 * Drives a TV search screen built from a query text field, an on-screen keyboard, a suggestions
 * list, a recommendations feed, an ad banner and, when the device supports it, a voice search
 * button. onCreate passes a query from the arguments to the view model. onViewCreated wires the
 * view listeners and collects flows: the view model's viewState goes to renderState and
 * setupAdBanner, its events go to onReceiveEvents, and the speech recognizer's state and events go
 * to their observers. onStart and onStop add and remove a global focus listener, and onResume
 * reports the microphone permission and re-attaches the feed's analytics tracker. The fields
 * isVoiceMode and hasFocus are shared by setVoiceMode, updateIconAndHint and
 * updateSuggestionsVisibility, and setQuery keeps the text field, hint, cursor and view model
 * query in step.
 */
package ru.renritec.app.ui.fragment.search.start

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import android.view.View
import android.widget.Button
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.renritec.app.MainActivity
import ru.renritec.app.R
import ru.renritec.app.ui.fragment.base.TvBaseFragment
import ru.renritec.app.ui.view.adbanner.AdBanner
import ru.renritec.uikit.tv.utils.setFocusableContent
import ru.renritec.multiplatform.shared.analytics.listtracker.attachRenritecAnalyticsListTracker
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.core.permissions.RequestPermissionLauncherDelegate
import ru.renritec.core.permissions.createPermissionLauncherDelegate
import ru.renritec.speechrecognition.tv.internal.SpeechRecognizerScreenAction
import ru.renritec.speechrecognition.tv.internal.SpeechRecognizerViewModel
import ru.renritec.speechrecognition.tv.ui.SpeechRecognitionButton
import ru.renritec.speechrecognition.tv.ui.SpeechRecognitionComponentState
import unnamed.ButtonFocusListener
import unnamed.CheckAndNotifyCoroutine
import unnamed.FeedScrollListener
import unnamed.FragmentResultHandler
import ru.renritec.app.databinding.FragmentSearchBinding
import ru.renritec.core.delegate.viewbinding.viewBinding
import unnamed.FragmentTask
import unnamed.Holder
import unnamed.SearchUiState
import unnamed.RecognizerStateObserver
import unnamed.SearchAnalyticsAction
import unnamed.SearchClickHandler
import unnamed.SearchClickListener
import unnamed.SearchFocusChangeListener
import unnamed.SearchFocusCoroutine
import unnamed.SearchFragmentCallback
import unnamed.SearchFragmentFunction
import org.koin.android.ext.android.inject
import ru.renritec.app.ui.Router
import unnamed.SearchStateObserver2
import unnamed.SearchViewModel3

class SearchFragment : TvBaseFragment(R.layout.fragment_search) {

    /**
     * The query is stored under "SEARCH_QUERY", the same key that onCreate reads back.
     */
    companion object {
        /** A non-blank query opens its results when the screen is created. */
        fun createInstance(searchQuery: String) = SearchFragment().apply { arguments = bundleOf("SEARCH_QUERY" to searchQuery) }
    }

    val viewModel: SearchViewModel3 by viewModel()
    val binding: FragmentSearchBinding by viewBinding(FragmentSearchBinding::bind)

    val speechRecognizer: SpeechRecognizerViewModel by viewModel(parameters = SearchFragmentFunction(this, 3))

    val injectedService: Router by inject()

    val permissionChecker: RequestPermissionLauncherDelegate = createPermissionLauncherDelegate()
    var permissionRequested: Boolean = false

    /**
     * The setter gets its own JVM name because Kotlin would otherwise name it setVoiceMode, which
     * clashes with the setVoiceMode(Boolean) function declared below.
     */
    @set:JvmName("assignVoiceMode")
    var isVoiceMode: Boolean = false

    /**
     * Only read in the code shown: suggestions appear only when this is true and voice mode is
     * off, and it sets the query field's selected state.
     */
    var hasFocus: Boolean = false
    /**
     * Holds the keyboard's bottom padding as laid out, captured in onViewCreated before
     * setupAdBanner changes it, so a shown banner can restore the original value.
     */
    var bottomPadding: Int = 0

    /**
     * The one pending child-attach listener from requestFocusAt, removed before a new one is added
     * and again in onDestroyView, so the feed never holds two at once.
     */
    var focusListener: FeedScrollListener? = null

    /**
     * Enabled by setVoiceMode(true) and disabled by setVoiceMode(false) and hideError, so back
     * presses are caught only while voice mode or an error is active.
     */
    val backCallback = FragmentTask(6, this, false)

    /**
     * The same instance is added in onStart and removed in onStop; a new instance would not match
     * and could not be removed.
     */
    val globalFocusListener = SearchFocusChangeListener(this, 0)

    /**
     * Compose state that starts true; it is passed to the speech button and, without speech
     * support, decides whether the keyboard takes focus in onViewCreated.
     */
    val focusRequested = mutableStateOf(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give an empty string, which counts as blank just as "  " does, so no
        // results open.
        val q = arguments?.getString("SEARCH_QUERY").orEmpty()
        if (q.isNotBlank()) {
            // The view model's query is set before results open, so the query field shows the same
            // text when onViewCreated reads viewModel.query.
            viewModel.setQuery(q)
            viewModel.openSearchResults(q, SearchSource.INTENT)
        }
    }

    override fun onDestroyView() {
        // Отписываем focus listener
        focusListener?.let {
            // Removed before super.onDestroyView, while the binding still reaches the feed.
            binding.feed.removeOnChildAttachStateChangeListener(it)
        }
        focusListener = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The microphone status is read again on every resume, so a permission granted in system
        // settings while the screen was paused is reported on return.
        if (speechRecognizer.isSpeechRecognitionAvailable) {
            val granted = permissionChecker.getPermissionStatus("android.permission.RECORD_AUDIO") ==
                RequestPermissionLauncherDelegate.PermissionStatus.Granted
            speechRecognizer.dispatchAction(SpeechRecognizerScreenAction.RecordPermissionStatusChange(granted))
        }
        val searchViewModel = viewModel
        searchViewModel.sourceHolder.setScreen(AnalyticsScreen.CommonSearch())
        searchViewModel.launchTask(SearchAnalyticsAction(searchViewModel, 3))
        val feed = binding.feed
        // The previous tracker is released before a new one is attached, so repeated resumes leave
        // only one tracker on the feed.
        searchViewModel.feedView?.release()
        searchViewModel.feedView = feed.attachRenritecAnalyticsListTracker(
            feedUrl = searchViewModel.recommendationUrl,
            siteUrl = null,
            position = -1,
            authorId = null,
            channelId = null,
            screenName = searchViewModel.sourceHolder.getCurrentScreenName(),
            isListInlined = true,
            analyticsManager = searchViewModel.settingsSource,
            infoProvider = feed.analyticsListItemInfoProvider,
            analyticsListSourceResolver = searchViewModel.visibilityOwner,
            internalId = null,
        )
    }

    override fun onStart() {
        super.onStart()

        val fromClickFromKeyboard = viewModel.isKeyboardQueryHasBeenChanged
        // The flag is cleared before it is tested, so a changed keyboard query is kept for one
        // start only.
        viewModel.isKeyboardQueryHasBeenChanged = false
        if (fromClickFromKeyboard) {
            viewModel.setQuery(viewModel.query)
        } else {
            val suggestions = viewModel.suggestions
            // Otherwise any running suggestion load is cancelled, the suggestions go back to
            // Initial and the query is cleared, so returning to the screen starts empty.
            suggestions.suggestionsJob?.cancel(null)
            suggestions.suggestionsState.value = SearchUiState.Initial
            viewModel.setQuery("")
        }

        // Подписываемся на изменения фокуса
        binding.feedContainer.viewTreeObserver?.addOnGlobalFocusChangeListener(globalFocusListener)
    }

    override fun onStop() {
        // Отписываемся от изменения фокуса
        binding.feedContainer.viewTreeObserver?.removeOnGlobalFocusChangeListener(globalFocusListener)

        // Speech recognition stops whenever the screen stops, after the focus listener is removed
        // and before super.onStop.
        speechRecognizer.dispatchAction(SpeechRecognizerScreenAction.StopRecognitionService)

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The field is filled from the view model before any listener is wired, so restoring the
        // text does not trigger query handling.
        binding.query.setText(viewModel.query)
        updateHintVisibility()
        // Posted with zero delay so that the cursor is placed in a later pass of the message
        // queue, when the text layout may exist; invalidateCursorPosition copes with a null
        // layout.
        requireView().postDelayed(::invalidateCursorPosition, 0L)

        // Обработка нажатия кнопки "назад"
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        updateIconAndHint()

        // The listener is registered on the activity's fragment manager but bound to the view
        // lifecycle, so it is dropped when the view is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "SEARCH_HISTORY_CLEARED_REQUEST_KEY",
            viewLifecycleOwner,
            FragmentResultHandler(this, 7),
        )

        // The history hint is shown only while search history has items; renderState later sets it
        // from each state.
        binding.clearSearchHistoryHint.visibility =
            if (viewModel.searchHistory.hasItems()) View.VISIBLE else View.GONE

        // Read here, before the first setupAdBanner call, which only runs once the viewState
        // collection starts.
        bottomPadding = binding.keyboard.paddingBottom

        // Настройка view для распознавания речи
        if (speechRecognizer.isSpeechRecognitionAvailable) {
            binding.bannerContainer.visibility =
                if (speechRecognizer.isSpeechRecognitionAvailable) View.VISIBLE else View.GONE
            // Was unnamed/ComposeContentLambda2 case 17 (left out): the speech search content, recomposed
            // when focusRequested changes: the TV speech recognition button (as TvSearchFragment draws it),
            // whose click starts recognition as the start button does.
            binding.bannerContainer.setFocusableContent { focusRequester ->
                SpeechRecognitionButton(
                    viewModel = speechRecognizer,
                    focusRequester = focusRequester,
                    isFocusedComponentState = SpeechRecognitionComponentState(focusRequested),
                ) { speechRecognizer.dispatchAction(SpeechRecognizerScreenAction.RecognizeButtonClick) }
            }
            // Настройка кнопок для управления распознаванием речи
            val startButton = requireView().findViewById<Button>(R.id.micStart)
            val stopButton = requireView().findViewById<Button>(R.id.micStop)
            startButton.setOnClickListener(SearchClickListener(this, 2))
            startButton.onFocusChangeListener = ButtonFocusListener(startButton, 1)
            stopButton.setOnClickListener(SearchClickListener(this, 0))
            stopButton.onFocusChangeListener = ButtonFocusListener(stopButton, 0)

            // Подписываемся на изменения состояния распознавания речи
            speechRecognizer.viewState
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .onEach(RecognizerStateObserver(this, null))
                .launchIn(lifecycleScope)

            speechRecognizer.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .onEach(SearchStateObserver2(this))
                .launchIn(lifecycleScope)
        } else if (focusRequested.value) {
            // Without speech support the keyboard takes initial focus, since focusRequested starts
            // true.
            binding.keyboard.requestFocus()
        }

        binding.keyboard.setKeyListener(Holder(this, 10))
        binding.keyboard.setBlockRightEdgeRepeat(true)
        binding.suggestionsList.setRightFocusTargetProvider(SearchFragmentFunction<View>(this, 1))
        binding.clearSearchQuery.setOnClickListener(SearchClickListener(this, 1))
        // Настройки лэйаута контента
        binding.feed.setClickListener(SearchClickHandler(this, 0))

        binding.feed.setLoadMoreListener(SearchFragmentFunction(this, 2))

        binding.suggestionsList.setItemClickListener(SearchFragmentCallback(this, 1))

        // Подписка на запрос фокуса от MainActivity
        (activity as? MainActivity)?.let { mainActivity ->
            mainActivity.shouldFocusOnSuggestionFeed
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .onEach { hasFocus -> SearchFocusCoroutine(hasFocus) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }

        // viewState is collected twice: once here for the full render, and once below for the
        // banner only.
        viewModel.viewState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach(::renderState)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        val bannerStates = viewModel.viewState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        // Mapping to BannerState and then distinctUntilChanged means that, for example, a state
        // that changes only isMoreLoading does not recompose the banner or restart its fade.
        bannerStates.map { state: SearchViewState -> BannerState(state.adBanner, state.showAdBanner) }.distinctUntilChanged()
            .onEach(::setupAdBanner)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // receiveAsFlow hands each event to one collector once; events sent while the screen is
        // stopped stay in the channel until collection resumes at STARTED.
        viewModel.events.channel.receiveAsFlow()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach(::onReceiveEvents)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        val searchViewModel = viewModel
        // Runs in the view model's scope on its io dispatcher, so it is not cancelled when this
        // view is destroyed.
        searchViewModel.viewModelScope.launch(searchViewModel.dispatchers.io) { CheckAndNotifyCoroutine(searchViewModel)() }

        // The banner loads once, just before the keyboard's first draw, when its padding is
        // already laid out.
        val keyboard = binding.keyboard
        // moved from unnamed/SwipeDismissTask.java case 14 (left out): the ad banner load once the keyboard is laid out
        OneShotPreDrawListener.add(keyboard) { viewModel.loadAdBanner() }
    }

    /**
     * The suggestions list shows the state's suggestions; the recommendations feed's footer loader
     * runs while more recommendations load.
     */
    private fun renderState(state: SearchViewState) {
        // The footer loader follows isMoreLoading on every state.
        binding.feed.footerAdapter.setLoading(state.isMoreLoading)
        // As the first commit's state lambda (unnamed/UiStateDispatcher case 5) does; its two title ids are the ones the twin TvSearchFragment names.
        binding.fsSuggestionsTitle.setText(if (state.isAutocompleteFromHistory) R.string.recent_searches else R.string.search_suggestion)
        // The clear-history hint goes with the history title, so it is visible only while
        // suggestions come from history.
        binding.clearSearchHistoryHint.visibility = if (state.isAutocompleteFromHistory) View.VISIBLE else View.GONE
        binding.suggestionsList.setItems(state.autocompleteResults)
        // INVISIBLE keeps the container's layout space when there are no suggestions, whereas
        // updateSuggestionsVisibility uses GONE.
        binding.suggestionsContainer.visibility = if (state.autocompleteResults.isNotEmpty()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * A shown banner gets the keyboard's laid-out bottom padding and fades in over 250 ms from an
     * invisible, transparent host; a hidden one gives the keyboard 12dp (truncated to whole
     * pixels) and stops any running fade, leaving the host gone at full alpha.
     */
    private fun setupAdBanner(state: BannerState) {
        val composeHost = binding.bannerContainer
        val container = binding.keyboard
        // For example, at density 2.0 a hidden banner gives 24 px, and at density 1.5 it gives 18
        // px.
        val paddingBottom = if (state.showAdBanner) {
            bottomPadding
        } else {
            (container.resources.displayMetrics.density * 12.0f).toInt()
        }
        container.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, paddingBottom)
        if (!state.showAdBanner) {
            // The fade is cancelled first so that a running fade cannot keep animating the host
            // toward full alpha after it is hidden.
            composeHost.animate().cancel()
            composeHost.alpha = 1.0f
            composeHost.visibility = View.GONE
        } else {
            // The host is made invisible and transparent before setContent, so the new content
            // never shows at full alpha before the fade starts.
            composeHost.visibility = View.INVISIBLE
            composeHost.alpha = 0.0f
            val banner = state.adBanner
            composeHost.setContent {
                AdBanner(
                    title = banner.title,
                    subtitle = banner.subtitle,
                    legalText = banner.legalText,
                    minAge = banner.ageText,
                    imageLink = banner.url,
                    buttonList = banner.actions,
                    showCloseIcon = banner.closeIcon,
                    onButtonClick = viewModel::dispatchAdAction,
                    onCloseClick = viewModel::onAdBannerCloseClick,
                )
            }
            composeHost.visibility = View.VISIBLE
            composeHost.animate().alpha(1.0f).setDuration(250L).start()
        }
    }

    /**
     * Recommendations replace the feed's items, which is shown only when there are some (an empty
     * list keeps the old items); more recommendations are appended.
     */
    private fun onReceiveEvents(event: SearchViewModel.SearchEvent) {
        // Only these two event types are handled.
        when (event) {
            is SearchViewModel.SearchEvent.ShowRecommendations -> {
                val items = event.recommendations
                val visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
                binding.feedContainer.visibility = visibility
                binding.feed.visibility = visibility
                // An empty list hides the feed but skips setData, so the old items stay behind the
                // hidden view.
                if (items.isNotEmpty()) {
                    binding.feed.setData(items)
                }
            }
            is SearchViewModel.SearchEvent.AddRecommendations -> binding.feed.appendItems(event.newRecommendations)
        }
    }

    fun hideError() {
        binding.error.visibility = View.GONE
        // Turning off the back callback stops it from catching back presses once the error is
        // gone.
        backCallback.isEnabled = false
    }

    fun setQuery(query: String) {
        binding.query.setText(query)
        updateHintVisibility()
        requireView().postDelayed(::invalidateCursorPosition, 0L)
        // Compared against the view model's query before viewModel.setQuery updates it: "" to "a"
        // changes emptiness and refreshes the hint and suggestions, while "a" to "ab" does not.
        val wasEmpty = viewModel.query.isEmpty()
        val isEmpty = query.isEmpty()
        if (wasEmpty != isEmpty) {
            updateClearButton()
            updateSuggestionsVisibility()
        }
        // The view model is updated last, because the emptiness check above needs its old value.
        viewModel.setQuery(query)
    }

    // Фокус на элементе списка по позиции
    fun requestFocusAt(position: Int, fromSuggestions: Boolean) {
        // Удаляем предыдущий focus listener
        focusListener?.let {
            // The field is not cleared here; it is replaced below, or keeps the removed listener
            // if focus succeeds at once.
            binding.feed.removeOnChildAttachStateChangeListener(it)
        }

        // Пытаемся сфокусироваться сразу
        if (fromSuggestions && binding.feed.requestFocus()) {
            // Coming from suggestions, focus that the feed takes at once needs no listener.
            return
        }

        // Подписываемся на добавление элементов в список
        val initialScrollReached = Ref.BooleanRef()
        // The BooleanRef starts false and is shared with the listener as a mutable flag across its
        // callbacks.
        focusListener = FeedScrollListener(this, initialScrollReached, position, fromSuggestions)
        binding.feed.addOnChildAttachStateChangeListener(focusListener!!)
    }

    /**
     * Was SearchFragmentRunnable case 0 (no file), posted after the query text is set: as the twin
     * TvSearchFragment.invalidateCursorPosition does, the cursor is placed after the width of the
     * query's first line once it is laid out. A null layout gives 0, and any exception is ignored.
     */
    private fun invalidateCursorPosition() {
        try {
            // getLineWidth(0) measures only the first line; for empty text this gives 0, which
            // puts the cursor at the start.
            binding.fsCursor.translationX = binding.query.layout?.getLineWidth(0) ?: 0f
        } catch (e: Exception) {
            // ignore.
        }
    }

    fun updateSuggestionsVisibility() {
        // For example, focus with voice mode on still hides suggestions.
        val shouldShow = hasFocus && !isVoiceMode
        binding.suggestionsContainer.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    fun updateClearButton() {
        // Only the hint changes here: it shows while the query is empty, and then the query
        // field's visibility is updated to match.
        val isQueryEmpty = binding.query.text.isEmpty()
        binding.hint.visibility = if (isQueryEmpty) View.VISIBLE else View.GONE
        updateHintVisibility()
    }

    fun setVoiceMode(enable: Boolean) {
        // Repeated calls with the same value do nothing, so the back callback and icon are only
        // touched on a real change.
        if (isVoiceMode != enable) {
            backCallback.isEnabled = enable
            isVoiceMode = enable
            if (enable) {
                // Entering voice mode clears the query through setQuery, which clears the view
                // model's query too.
                setQuery("")
            }
            updateIconAndHint()
        }
    }

    fun updateHintVisibility() {
        val isQueryEmpty = binding.query.text.isEmpty()
        // An empty query field is made INVISIBLE rather than GONE, so it keeps its layout space
        // while the hint shows.
        binding.query.visibility = if (isQueryEmpty) View.INVISIBLE else View.VISIBLE
    }

    fun updateIconAndHint() {
        val icon = if (isVoiceMode) R.drawable.ic_mic_focused else R.drawable.ic_search_focused
        binding.searchIcon.setImageResource(icon)
        val hintText = if (isVoiceMode) R.string.search_start_hint else R.string.search_content_empty_hint
        binding.hint.text = getString(hintText)
        // Called after isVoiceMode changes, so the hint, suggestions and selected state follow the
        // new mode.
        updateClearButton()
        updateSuggestionsVisibility()
        binding.query.isSelected = hasFocus
    }
}
