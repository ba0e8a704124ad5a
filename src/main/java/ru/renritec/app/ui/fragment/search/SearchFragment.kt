/*
 * Shows a search screen: a text field whose edits drive a list of autocomplete suggestions, and a
 * child feed page that shows results for the submitted query. The view model, exposed as
 * presenter, owns the state, and the fragment forwards input events to it. The fragment renders
 * two flows from it: the view state picks which of the loader, results, autocomplete or stub is
 * visible, and side effects update the text, stub content, keyboard and navigation through the
 * root activity's presenter. Screen arguments travel in the "PAYLOAD" bundle entry written by
 * newInstance and are stored in the presenter in onCreate before the hint, editor action and
 * initial query are configured. The text watcher is attached only between onResume and onPause,
 * and setSearchText detaches it while writing so that text set from code does not request
 * autocomplete.
 */
package ru.renritec.app.ui.fragment.search

import ru.renritec.ads.banner.AdsBannerStateStore
import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragmentFactory
import ru.renritec.rutubecore.ui.fragment.feed.FeedFragmentParams
import ru.renritec.core.utils.hideKeyboard
import ru.renritec.core.utils.focusAndShowKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loader.LoaderState
import loader.LoaderType
import miniplayer.MiniPlayerStateManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.renritec.rutubecore.ui.fragment.base.IFeedFragmentParent
import ru.renritec.app.R
import ru.renritec.app.databinding.FragmentSearchBinding
import ru.renritec.app.ui.fragment.search.adapter.SearchAutocompleteAdapter
import ru.renritec.core.permissions.createPermissionLauncherDelegate
import ru.renritec.core.utils.clickWithDebounce
import ru.renritec.core.permissions.RequestPermissionLauncherDelegate
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestion
import ru.renritec.rutubeapi.network.utils.Functions
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment
import ru.renritec.uikit.utils.HackedFragmentLifecycleDelegate
import ru.renritec.uikit.utils.InsetSide
import ru.renritec.uikit.utils.updatePaddingsEdgeToEdge
import screens.ChannelSearchScreen
import screens.Screen
import screens.SearchScreen
import unnamed.StubState
import screenaware.ScreenAware

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class SearchFragment :
    Fragment(R.layout.fragment_search),
    IFeedFragmentParent,
    ScreenAware {

    private val viewModel: SearchViewModel by viewModel()

    /**
     * Exposes the view model under the name IFeedFragmentParent requires; every call in this class
     * goes through this property rather than viewModel.
     */
    override val presenter: SearchViewModel
        get() = viewModel

    private val adsBannerStateStore: AdsBannerStateStore by inject()
    /**
     * Its ON_START events, not the fragment's own, trigger presenter.onPageView in onViewCreated.
     */
    private val customLifecycleOwner: LifecycleOwner by HackedFragmentLifecycleDelegate(this)

    /**
     * Incremented once each time updateSearchResults places a new results page.
     */
    private val pageLoadIdHolder: PageLoadIdHolder by inject()

    /**
     * Last query text known to the fragment, written by the watcher, by setupSearchInput and by
     * setSearchText. It becomes the results tab title and the page's search query, and it stays
     * null until one of those runs, which is why the title uses orEmpty.
     */
    private var searchText: String? = null

    private val binding by viewBinding(FragmentSearchBinding::bind)

    private val requestPermissionLauncher: RequestPermissionLauncherDelegate =
        createPermissionLauncherDelegate()
    private val miniPlayerStateManager: MiniPlayerStateManager by inject()

    /**
     * Built with the fragment rather than the view, so it outlives each view and onDestroyView
     * detaches it from the recycler. A suggestion click hides the keyboard before passing the item
     * and its position on.
     */
    private val adapter = SearchAutocompleteAdapter(
        bannerStore = adsBannerStateStore,
        clickListener = { item, position ->
            setKeyboardState(isVisible = false)
            presenter.onAutocompleteClick(item, position)
        },
        removeHistoryItemClickListener = { item, _ ->
            if (item is SearchSuggestion.History) {
                presenter.onRemoveFromHistoryClick(item.text)
            }
        },
        onRemoveItem = {
            presenter.onRemoveItem(item = it)
        },
    )

    private val textWatcher =
        object : TextWatcher {
            // Only this callback acts, so every change, including clearing to an empty field,
            // sends the full current text to autocomplete and refreshes the clear button.
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                presenter.updateAutocomplete(query = s.toString())
                searchText = s.toString()
                setClearQueryButtonVisibility(text = s)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) = Unit

            override fun afterTextChanged(s: Editable?) = Unit
        }

    /**
     * hashCode ties the screen to this fragment instance; channel searches also carry the author
     * ids from the arguments.
     */
    override val currentScreen: Screen
        get() = when (val searchArgs = presenter.getSearchArgs()) {
            is SearchScreenArgs.Channel -> {
                ChannelSearchScreen(hashCode(), searchArgs.authorIds)
            }

            else -> {
                SearchScreen(hashCode())
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read off the main thread, while views are configured back on Main.
        // presenter's search args are set before setupViews and setupSearchInput, so anything
        // reading it from there sees the resolved value.
        lifecycleScope.launch(Dispatchers.Default) {
            val searchArgs =
                requireArguments().let {
                    // API 33 and later use the typed overload; older versions use the deprecated
                    // untyped call with a safe cast, so a payload of another type becomes null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable("PAYLOAD", SearchScreenArgs::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelable<Parcelable>("PAYLOAD") as? SearchScreenArgs
                    }
                } ?: SearchScreenArgs.All(query = "")
            presenter.setSearchArgs(searchArgs)
            withContext(Dispatchers.Main) {
                setupViews(searchArgs)
                setupSearchInput(searchArgs)
            }
        }
    }

    /**
     * Undoes setupViews' mini-player attachment and drops the adapter from the recycler, since the
     * adapter field lives as long as the fragment, not the view.
     */
    override fun onDestroyView() {
        miniPlayerStateManager.detachContainer(binding.fsContainer)
        binding.fsAutocompleteRecycler.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so edits are observed only while the fragment is resumed.
        binding.fsSearchTV.removeTextChangedListener(textWatcher)
    }

    override fun onResume() {
        super.onResume()
        binding.fsSearchTV.addTextChangedListener(textWatcher)
        // The keyboard is raised on each resume only while the presenter asks for it.
        if (presenter.isNeedShowKeyboard()) {
            binding.fsSearchTV.focusAndShowKeyboard()
            // The root's bottom popup notification would sit under the keyboard, so it is closed.
            (activity as? CoreRootActivity)?.dismissCurrentPopupNotification(true)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        handleEdgeToEdge()

        // This observer is added on every onViewCreated, so each recreated view adds another one
        // to the custom owner.
        customLifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_START) {
                    presenter.onPageView()
                }
            },
        )

        // Resets the suggestions before the flows below start being collected.
        presenter.setEmptyAutocomplete()
        setupClickListeners()
        setupAutocomplete()
        // Each collection runs in the view's lifecycle scope, is paused below STARTED and is
        // cancelled when the view is destroyed.
        presenter.getViewStateFlow()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { viewState -> renderViewState(viewState) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        presenter.getSideEffectFlow()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { sideEffect -> handleSideEffect(sideEffect) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The voice button follows availability only while resumed; between updates it keeps its
        // last visibility.
        presenter.speechRecognitionState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
            .onEach { speechAvailable -> binding.fsSpeechRecognition.isVisible = speechAvailable }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Showing the fragment raises the keyboard and resets the suggestions, while hiding it only
     * closes the keyboard.
     */
    fun setFragmentVisibility(visible: Boolean) {
        setKeyboardState(visible)
        if (visible) {
            presenter.setEmptyAutocomplete()
        }
    }

    private fun handleEdgeToEdge() {
        with(binding) {
            fsHeader.updatePaddingsEdgeToEdge(InsetSide.TOP)
            stubContainer.ffStubView.updatePaddingsEdgeToEdge(InsetSide.BOTTOM)
            fsAutocompleteRecycler.updatePaddingsEdgeToEdge(InsetSide.BOTTOM)
        }
    }

    /**
     * For a non-empty query the field is filled, the cursor is placed at the end (for "cats",
     * setSelection(4)), the search starts at once and the keyboard is closed. An empty query only
     * hides the clear button.
     */
    private fun setupSearchInput(searchArgs: SearchScreenArgs) {
        with(binding) {
            fsFilters.isVisible = presenter.isSearchFeaturesAvailable()
            val searchQuery = searchArgs.query
            setClearQueryButtonVisibility(searchQuery)
            searchText = searchQuery
            if (searchQuery.isNotEmpty()) {
                fsSearchTV.setText(searchQuery)
                fsSearchTV.setSelection(searchQuery.length)
                presenter.onSearch(searchQuery)
                setKeyboardState(isVisible = false)
            }
        }
    }

    private fun setupViews(searchArgs: SearchScreenArgs) {
        with(binding) {
            fsSearchTV.hint =
                when (searchArgs) {
                    is SearchScreenArgs.Channel -> getString(R.string.search_by_channel)
                    else -> getString(R.string.search)
                }
            // Only the IME search action is consumed (true) and sent as a search; every other
            // action returns false and keeps its default handling.
            fsSearchTV.setOnEditorActionListener { _, actionId, _ ->
                val query = binding.fsSearchTV.text?.toString()
                if (actionId == EditorInfo.IME_ACTION_SEARCH && query != null) {
                    presenter.onSearch(query, onClickActionSearch = true)
                    setKeyboardState(isVisible = false)
                    return@setOnEditorActionListener true
                }
                false
            }
        }
        // Released again in onDestroyView.
        miniPlayerStateManager.attachContainer(binding.fsContainer)
    }

    /**
     * Visibility is applied first, and then only the results, autocomplete and loading states need
     * extra work; stub content arrives separately as a ShowStub side effect.
     */
    private fun renderViewState(viewState: SearchViewState) {
        with(binding) {
            setSearchVisibility(this, viewState.searchState)
            when (viewState.searchState) {
                SearchState.RESULTS -> updateSearchResults()
                SearchState.AUTOCOMPLETE ->
                    viewState.searchSuggestions?.let { suggestions ->
                        adapter.setData(suggestions)
                        // Posted so that it runs after the list lays out the new data; the last
                        // visible index is then reported just as a scroll would report it.
                        fsAutocompleteRecycler.post {
                            val lastIndex = getLastVisibleIndex(binding.fsAutocompleteRecycler)
                            lastIndex?.let { presenter.onScrolledToPosition(it) }
                        }
                    }

                SearchState.LOADING -> setLoadingStateByType(viewState.loadingType)
                else -> Unit
            }
        }
    }

    /**
     * Exactly one of the four containers is visible for each of these states, and any other state
     * hides all four.
     */
    private fun setSearchVisibility(
        binding: FragmentSearchBinding,
        state: SearchState,
    ) {
        binding.loaderContainer
            .isVisible = state == SearchState.LOADING
        binding.fsResultsContainer
            .isVisible = state == SearchState.RESULTS
        binding.fsAutocompleteRecycler
            .isVisible = state == SearchState.AUTOCOMPLETE
        binding.stubContainer.ffStubViewScrollContainer
            .isVisible = state == SearchState.STUB
    }

    /**
     * UpdateAutocomplete needs nothing here. Navigation effects go to the root activity's
     * presenter and are dropped when the activity is not a CoreRootActivity.
     */
    private fun handleSideEffect(sideEffect: SearchScreenSideEffect) {
        when (sideEffect) {
            is SearchScreenSideEffect.UpdateSearchInput ->
                setSearchText(
                    searchText = sideEffect.searchText,
                )

            is SearchScreenSideEffect.UpdateFilterIconColor ->
                adjustFilterIcon(
                    usersFiltersUsed = sideEffect.usersFiltersUsed,
                )

            is SearchScreenSideEffect.ShowStub ->
                binding.stubContainer.ffStubView.setState(
                    StubState(
                        title = getString(sideEffect.title),
                        subtitle = getString(sideEffect.subtitle),
                        icon = sideEffect.iconRes,
                    ),
                )

            SearchScreenSideEffect.ClearFocusAndHideKeyboard -> clearFocusAndHideKeyboard()
            is SearchScreenSideEffect.UpdateAutocomplete -> Unit
            is SearchScreenSideEffect.Navigation.HandleClick ->
                getPresenterOrNull()?.onResourceClick(sideEffect.info)

            is SearchScreenSideEffect.Navigation.OpenVideo ->
                getPresenterOrNull()?.showVideo(
                    sideEffect.playlist,
                    sideEffect.args,
                    sideEffect.playlistId,
                    sideEffect.info,
                )
        }
    }

    /**
     * The tab is built from the current searchText.
     */
    private fun updateSearchResults() {
        val searchArgs = presenter.getSearchArgs()
        val tab = Tab(title = searchText.orEmpty(), type = Tab.TabType.SEARCH)
        // Mended: a render that keeps the same results (only the suggestions changed) keeps their page; a new page
        // would show the loader that the replaced page's presenter releases (clears) as it is destroyed.
        val shown = childFragmentManager.findFragmentById(R.id.fsResultsContainer) as? CoreFeedFragment
        // On this early return, neither a transaction nor a page-load id increment happens.
        if (shown != null && shown.presenter.tabLoader === presenter.getTabLoader(tab)) return
        // Channel searches pass their author ids to the feed; other arguments pass null.
        val args =
            FeedFragmentParams(
                tab = tab,
                loadAfterStart = true,
                authorId = (searchArgs as? SearchScreenArgs.Channel)?.authorIds,
                searchQuery = searchText,
            )

        // commit is asynchronous, so the new page appears after this method returns.
        childFragmentManager.beginTransaction().replace(R.id.fsResultsContainer, CoreFeedFragmentFactory.newInstance(args), null).commit()

        pageLoadIdHolder.increment()
    }

    private fun setupAutocomplete() {
        with(binding) {
            fsAutocompleteRecycler.adapter = adapter
            // Any drag over the list closes the keyboard; returning false leaves the touch to the
            // recycler so that scrolling still works.
            fsAutocompleteRecycler.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_MOVE) {
                    setKeyboardState(false)
                }
                false
            }
        }
        setupScrollListener()
    }

    private fun setupScrollListener() {
        binding.fsAutocompleteRecycler.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // Every scroll step reports the current last visible position to the presenter.
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    val lastIndex = getLastVisibleIndex(binding.fsAutocompleteRecycler)
                    lastIndex?.let { presenter.onScrolledToPosition(it) }
                }
            },
        )
    }

    private fun setupClickListeners() {
        with(binding) {
            fsContainer.setOnClickListener {
                setKeyboardState(isVisible = false)
            }
            // Debounced clicks with a 600 ms interval
            fsBack.clickWithDebounce(600L) { requireActivity().onBackPressed() }
            fsClear.clickWithDebounce(600L) {
                presenter.onClearClick()
            }
            fsFilters.clickWithDebounce(600L) {
                presenter.onFiltersClick()
            }
            // The keyboard is closed before the microphone permission request, and any exception
            // from hideKeyboard is swallowed so that the request still runs; the result goes to
            // the presenter.
            fsSpeechRecognition.clickWithDebounce(600L) {
                presenter.onVoiceSearchClicked()
                runCatching { view?.hideKeyboard() }
                requestPermissionLauncher.requestPermission(Manifest.permission.RECORD_AUDIO, presenter::onSpeechRecognitionPermissionRequestResult)
            }
        }
    }

    private fun getPresenterOrNull(): RootPresenter? = (activity as? CoreRootActivity)?.presenter

    /**
     * isInvisible keeps the button's layout space, so the field does not shift as the button
     * appears for non-empty text and hides for null or empty text.
     */
    private fun setClearQueryButtonVisibility(text: CharSequence?) {
        binding.fsClear.isInvisible = text.isNullOrEmpty()
    }

    /**
     * Returns null when the layout manager is not a LinearLayoutManager or when either edge is
     * NO_POSITION, as with an empty list, so no position is reported then.
     */
    private fun getLastVisibleIndex(recyclerView: RecyclerView): Int? {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return null
        val firstIndex = layoutManager.findFirstVisibleItemPosition()
        val lastIndex = layoutManager.findLastVisibleItemPosition()
        return if (firstIndex != RecyclerView.NO_POSITION && lastIndex != RecyclerView.NO_POSITION) {
            lastIndex
        } else {
            null
        }
    }

    /**
     * Autocomplete loading shows a shimmered list, and content loading shows shimmered cards.
     */
    private fun setLoadingStateByType(loadingType: LoadingType) {
        binding.fsLoaderIndicator.setState(
            LoaderState(
                when (loadingType) {
                    LoadingType.AUTOCOMPLETE -> LoaderType.SHIMMERED_LIST
                    LoadingType.CONTENT -> LoaderType.SHIMMERED_CARDS
                },
            ),
        )
    }

    private fun setKeyboardState(isVisible: Boolean) {
        if (isVisible) {
            Functions.OpenKeyboard(binding.fsSearchTV)
        } else {
            Functions.CloseKeyboard(activity)
        }
    }

    /**
     * Used filters tint the icon; a null filter removes the tint again.
     */
    private fun adjustFilterIcon(usersFiltersUsed: Boolean) {
        if (usersFiltersUsed) {
            binding.fsFilters.setColorFilter(ru.renritec.app.ui.fragment.search.adapter.holder.SearchRowThemeColors.colorAt(requireContext(), 4, false))
        } else {
            binding.fsFilters.setColorFilter(null)
        }
    }

    /**
     * The watcher is removed around setText so that this update neither requests autocomplete nor
     * rewrites searchText, which is set directly before it.
     */
    private fun setSearchText(searchText: String) {
        this@SearchFragment.searchText = searchText
        binding.fsSearchTV.removeTextChangedListener(textWatcher)
        binding.fsSearchTV.setText(searchText)
        binding.fsSearchTV.addTextChangedListener(textWatcher)
        setClearQueryButtonVisibility(searchText)
    }

    private fun clearFocusAndHideKeyboard() {
        binding.fsSearchTV.clearFocus()
        binding.fsSearchTV.hideKeyboard()
    }

    companion object {
        fun newInstance(searchScreenArgs: SearchScreenArgs): SearchFragment =
            SearchFragment().apply {
                // Writes the arguments under "PAYLOAD", the key that onCreate reads.
                val args = bundleOf("PAYLOAD" to searchScreenArgs)
                arguments = args
            }
    }
}
