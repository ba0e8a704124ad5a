/*
 * Runs the search screen's logic: text changes and taps on suggestions or results come in, and
 * commands go out to TvSearchView. Typed text goes into a PublishSubject, is debounced for 300 ms
 * on the main thread, and then reaches updateAutocomplete. That method shows matching local
 * history for short input, or sends a network autocomplete request for longer input. A lazily
 * built tab loader fetches recommendations on the first attach and pages further on request. Two
 * fields link the flows: autocompleteRequestId lets any new query, suggestion tap or destroy
 * cancel the request in flight, and lastSuccessAutocompleteResponse decides which analytics event
 * a suggestion tap reports.
 */
package ru.renritec.app.ui.fragment.search.start

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.app.manager.analytics.AnalyticsUtils
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.app.model.search.AutocompleteItem
import ru.renritec.app.network.tab.DefaultTabLoaderExt
import ru.renritec.app.ui.fragment.search.AutocompleteHistory
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.search.RtSearchAutocompleteRequest
import ru.renritec.rutubeapi.network.request.search.RtSearchAutocompleteResponse
import ru.renritec.rutubecore.config.AppConfig
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.network.source.NonInlineSourceLoader
import ru.renritec.rutubeplayer.model.RtVideo

/**
 * Презентер экрана для поиска.
 */
@InjectViewState
class TvSearchPresenter : MvpPresenter<TvSearchView>() {

    @Inject
    internal lateinit var networkExecutor: RtNetworkExecutor

    @Inject
    internal lateinit var authorizationManager: AuthorizationManager

    @Inject
    internal lateinit var analyticsProvider: AnalyticsProvider

    @Inject
    internal lateinit var appConfig: AppConfig

    @Inject
    internal lateinit var endpoint: Endpoint

    /**
     * Holds the debounce subscription made in init, and onDestroy clears it.
     */
    private val cd: CompositeDisposable = CompositeDisposable()
        private val autocompleteSubject: PublishSubject<String> = PublishSubject.create()
        /**
         * Id returned by networkExecutor.execute for the autocomplete request in flight; it is
         * null when none has been sent or after onAfterRequest runs.
         */
        private var autocompleteRequestId: Long? = null
        /**
         * Non-null only after a server autocomplete succeeds for the current text; each
         * updateAutocomplete call resets it, so while history is shown a suggestion tap is
         * reported as a recent search.
         */
        private var lastSuccessAutocompleteResponse: RtSearchAutocompleteResponse? = null
        /**
         * Set on every text change and suggestion tap, read by the play-video event, then cleared
         * once a video is opened.
         */
        var lastSearchQuery = ""
        var videoWasClickedNumber = INVALID_NUMBER

    /**
     * Lazy because it reads the injected endpoint and networkExecutor, which exist only after
     * inject in init; it is first built by getRecommendations from onFirstViewAttach.
     */
    private val recommendationsTabLoader by lazy {
        DefaultTabLoaderExt(
            loader = NonInlineSourceLoader(
                sourceInfo = RtFeedSource(
                    apiUrl = endpoint.getUrl() + "tags/video/6692/",
                    isInline = false,
                ),
                networkExecutor = networkExecutor,
                authorizationManager = authorizationManager,
                null,
                cellStyle = RtApp.component.cellStyleProvider.videoFeedInline()
            ),
            networkExecutor = networkExecutor,
            authorizationManager = authorizationManager
        )
    }

    init {
        // Must run before anything below, because the lateinit fields are unset until injection.
        RtApp.component.inject(this)
        cd.add(
            autocompleteSubject
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { autocompleteText ->
                    updateAutocomplete(autocompleteText)
                }
        )
        // An empty string is shorter than MIN_AUTOCOMPLETE_LENGTH, so this fills the suggestions
        // with all history matching an empty prefix and sends no request.
        updateAutocomplete("")
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getRecommendations()
    }

    private fun getRecommendations() {
        // Resets the loader so the list restarts from the first page instead of continuing an
        // earlier one.
        recommendationsTabLoader.stopAndClear()
        recommendationsTabLoader.loadMoreItems {
            // A null result is shown as an empty list, which replaces whatever recommendations
            // were there before.
            viewState.setRecommendations(it.orEmpty())
        }
    }

    /**
     * Загружаем еще рекомендации
     */
    fun onLoadMoreRecommendations() {
        viewState.setListLoading(true)
        recommendationsTabLoader.loadMoreItems { list ->
            viewState.setListLoading(false)
            // The spinner is hidden even when the page is null or empty; in that case nothing is
            // appended.
            if (!list.isNullOrEmpty()) {
                viewState.addRecommendationsToTheEnd(list)
            }
        }
    }

    /**
     * Пользователь изменил текст в строке поиска
     *
     * @param text текст
     */
    fun onTextChanged(text: String) {
        lastSearchQuery = text
        // The query is stored at once, while the autocomplete lookup waits for the debounce.
        autocompleteSubject.onNext(text)
    }

    /**
     * Пользователь выбрал результат автокомплита
     *
     * @param text выбранный результат
     */
    fun onAutocompleteClick(text: String) {
        // Runs before the blank check, so a pending server request is dropped even when the tap
        // itself is ignored.
        cancelAutocompleteRequest()
        if (text.isBlank()) {
            return
        }
        // Sent before anything else changes state, because the event type depends on
        // lastSuccessAutocompleteResponse.
        sendAutocompleteClickEvent(text)
        viewState.setSearchText(text)
        lastSearchQuery = text
        viewState.onSearch(
            text = text,
            isSuggestion = true,
            isVoiceSearch = false
        )
    }

    /**
     * Пользователь нажал кнопку "Почистить" подсказки с автокомплитом
     */
    fun clearSuggestions() {
        sendClearRecentEvent()
        // The view is emptied first and marked as cache-sourced, then the stored history is wiped.
        viewState.setAutocompleteResults(emptyList(), true)
            AutocompleteHistory.clear()
    }

    private fun cancelAutocompleteRequest() {
        autocompleteRequestId?.let {
            networkExecutor.cancelRequest(it)
        }
    }

    private fun updateAutocomplete(autocompleteText: String) {
        cancelAutocompleteRequest()
        // Cleared before the branch, so it stays null for history results and for a server request
        // still pending.
        lastSuccessAutocompleteResponse = null
        // With the limit of 3, "ab" lists history entries matching "ab", while "abc" asks the
        // server.
        if (autocompleteText.length < MIN_AUTOCOMPLETE_LENGTH) {
            val autocompleteItems = ArrayList<AutocompleteItem>().apply {
                AutocompleteHistory.getHistory(autocompleteText)
                    .onEach { item ->
                        add(AutocompleteItem(item, AutocompleteItem.SOURCE.HISTORY))
                    }
            }
            if (autocompleteItems.isNotEmpty()) {
                // The show-recent event fires only when at least one history entry matched.
                sendShowRecentEvent()
            }
            viewState.setAutocompleteResults(
                autocompleteItems,
                isFromCache = true
            )
        } else {
            // The returned id is kept so that the next keystroke, a suggestion tap or onDestroy
            // can cancel this request.
            autocompleteRequestId = networkExecutor.execute(
                request = RtSearchAutocompleteRequest(autocompleteText),
                listener = object : AbstractRequestListener<RtSearchAutocompleteResponse>() {
                    override fun onSuccess(successResponse: RtSearchAutocompleteResponse) {
                        lastSuccessAutocompleteResponse = successResponse
                        // A null results list becomes null here and is shown as an empty list
                        // below; null item values become empty strings.
                        val autocompleteObjects = successResponse.results?.let { results ->
                            ArrayList<AutocompleteItem>().apply {
                                results.onEach { rtAutoCompleteItem ->
                                    AutocompleteItem(rtAutoCompleteItem.value.orEmpty(), AutocompleteItem.SOURCE.SERVER)
                                        .let { add(it) }
                                }
                            }
                        }
                        // The recommendation-shown event is reported only when the server returned
                        // at least one item.
                        if (!autocompleteObjects.isNullOrEmpty()) {
                            sendShowRecommendationEvent(autocompleteText)
                        }

                        viewState.setAutocompleteResults(
                            autocompleteObjects ?: emptyList(),
                            isFromCache = false
                        )
                    }

                    override fun onAfterRequest(
                        successResponse: RtSearchAutocompleteResponse?
                    ) {
                        // Clears the id when the request finishes, so a later
                        // cancelAutocompleteRequest does not target a finished request.
                        autocompleteRequestId = null
                    }
                },
            )
        }
    }

    /**
     * Пользователь выбрал результат поиска
     *
     * @param item элемент, выбранный пользователем
     * @param payload список элементов для очереди воспроизведения
     */
    fun onResourceClick(item: FeedItem?, payload: Any?, position: Int) {
        // Items that are not DefaultFeedItem are ignored, and so are items whose toRtVideo gives
        // null.
        val feedItem = (item as? DefaultFeedItem) ?: return
        feedItem.toRtVideo(appConfig.host)?.also { video ->
            @Suppress("UNCHECKED_CAST")
            val videoQueue =
                (payload as? List<DefaultFeedItem>)?.mapNotNull {
                    it.toRtVideo(appConfig.host)
                }
            // Must come before lastSearchQuery is cleared, because sendPlayVideoEvent puts that
            // query into the event.
            sendPlayVideoEvent(feedItem, video, position)
            lastSearchQuery = ""
            viewState.toPlayer(video, videoQueue)
        }
    }

    /**
     * Called from outside to report an explicit search with the entered text.
     */
    fun sendSearchClickEvent(text: String) {
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.SEARCH,
            mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.CLICK_SEARCH,
                AnalyticsKeys.SCREEN_NAME to "Поиск",
                AnalyticsKeys.SEARCH_WORD to text
            )
        )
    }

    /**
     * Reports that the search screen was shown; the caller decides when.
     */
    fun sendScreenShowAnalyticsEvent() {
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.SCREEN_SHOW,
            mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.SHOW,
                AnalyticsKeys.SCREEN_NAME to "Поиск"
            )
        )
    }

    private fun sendShowRecommendationEvent(query: String) {
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.SEARCH_RECOMMENDATION,
            mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.SHOW,
                AnalyticsKeys.SCREEN_NAME to "Поиск",
                AnalyticsKeys.SEARCH_WORD to query
            )
        )
    }

    private fun sendAutocompleteClickEvent(query: String) {
        // Example: the user types "ab" and taps a history entry, so the response is null and
        // SEARCH_RECENT is sent; after a server result for "abc", a tap sends
        // SEARCH_RECOMMENDATION.
        val event = if (lastSuccessAutocompleteResponse == null) {
            TvAnalyticsEventsEnum.SEARCH_RECENT
        } else {
            TvAnalyticsEventsEnum.SEARCH_RECOMMENDATION
        }

        analyticsProvider.sendEvent(
            event,
            mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.CLICK,
                AnalyticsKeys.SCREEN_NAME to "Поиск",
                AnalyticsKeys.SEARCH_WORD to query
            )
        )
    }

    private fun sendShowRecentEvent() {
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.SEARCH_RECENT,
            mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.SHOW,
                AnalyticsKeys.SCREEN_NAME to "Поиск"
            )
        )
    }

    private fun sendClearRecentEvent() {
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.SEARCH_RECENT,
            mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.CLICK_CLEAR_BUTTON,
                AnalyticsKeys.SCREEN_NAME to "Поиск"
            )
        )
    }

    /**
     * Position is passed as given; the list name and channel fields may be null when the item
     * lacks them.
     */
    private fun sendPlayVideoEvent(feedItem: DefaultFeedItem, video: RtVideo, position: Int) {
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.PLAY_VIDEO,
            mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.CLICK,
                AnalyticsKeys.SCREEN_NAME to "Поиск",
                AnalyticsKeys.LIST_POSITION to position,
                AnalyticsKeys.VIDEO_ID to video.videoHash,
                AnalyticsKeys.LIST_NAME to feedItem.feedSource?.name,
                AnalyticsKeys.CHANNEL_ID to feedItem.resource.author?.id,
                AnalyticsKeys.CHANNEL_NAME to feedItem.resource.author?.name,
                AnalyticsKeys.STREAM to AnalyticsUtils.isStream(feedItem.resource),
                AnalyticsKeys.SEARCH_WORD to lastSearchQuery
            )
        )
    }

    /**
     * The start and stop voice-search events share the SEARCH event and differ only in the action
     * value.
     */
    fun sendStartVoiceSearchEvent() {
        analyticsProvider.sendEvent(
            event = TvAnalyticsEventsEnum.SEARCH,
            params = mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.CLICK_VOICE_SEARCH,
                AnalyticsKeys.SCREEN_NAME to "Поиск"
            )
        )
    }

    fun sendStopVoiceSearchEvent() {
        analyticsProvider.sendEvent(
            event = TvAnalyticsEventsEnum.SEARCH,
            params = mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.CLICK_VOICE_SEARCH_STOP,
                AnalyticsKeys.SCREEN_NAME to "Поиск"
            )
        )
    }

    /**
     * The error name is forwarded unchanged as the ERROR_NAME parameter.
     */
    fun sendVoiceSearchErrorEvent(errorName: String) {
        analyticsProvider.sendEvent(
            event = TvAnalyticsEventsEnum.ERROR,
            params = mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.SEARCH_VOICE,
                AnalyticsKeys.ERROR_NAME to errorName,
                AnalyticsKeys.SCREEN_NAME to "Поиск"
            )
        )
    }

    override fun onDestroy() {
        // Disposing the debounce first stops new requests from starting before the pending one is
        // cancelled and the loader is stopped.
        cd.clear()
        cancelAutocompleteRequest()
        recommendationsTabLoader.stopAndClear()
    }

    companion object {
        private const val INVALID_NUMBER = -1
        /**
         * Inputs shorter than this many characters use local history; longer ones query the
         * server.
         */
        private const val MIN_AUTOCOMPLETE_LENGTH = 3
    }
}
