/*
 * Holds screen state and analytics for a search results list. The constructor publishes an initial
 * SearchUiState through stateFlow and its read-only view uiState, launches SearchInitCoroutine on
 * IoDispatcher and, when a search communication element exists, shows it as a popup. updateResults
 * takes the combined history, voice and text results and sends one SHOW event for found videos and
 * one for found channels. It then starts impression reporting, reports the masked query and
 * publishes the new state. openChannel and openVideo send CLICK events and push navigation events
 * into eventChannel for the screen to consume.
 */
package unnamed;
import ru.renritec.app.network.RenritecObjectDuctTapeKt;
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider;
import ru.renritec.app.ui.fragment.search.start.SearchSource;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender;

import ru.renritec.app.model.feeditems.FeedItem;
import ru.renritec.app.R;

import ru.renritec.app.manager.analytics.AnalyticsProvider;
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum;

import kotlinx.coroutines.flow.MutableStateFlow;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.renritec.communicationpopup.base.domain.models.Element;
import ru.renritec.communicationpopup.base.domain.models.UserCommunication;
import ru.renritec.showcase.data.model.feed.RtFeedSource;
import ru.renritec.showcase.data.model.resource.RtResourceResult;
import ru.renritec.rutubeplayer.model.RtVideo;
import androidx.lifecycle.ViewModel;
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions;

public final class SearchViewModel2 extends ViewModel {
    /**
     * Tracker that onCleared stops; it may be null, and the constructor does not set it.
     */
    public ScrollVisibilityTracker searchJob;
    public final androidx.lifecycle.SavedStateHandle savedState;
    public final String query;
    public final SearchSource inputType;
    public final AuthStateProvider feedCache;
    public final AnalyticsProvider analytics;
    public final VisibilityOwner visibilityOwner;
    public final ru.renritec.app.ui.fragment.search.results.analytics.SearchResultsEventTracker eventSender;
    public final RenritecHostProvider feedSettings;
    public final SourceHolder4 sourceHolder;
    public final EventLogger2 eventLogger;
    public final ru.renritec.core.ResourcesProvider resources;
    // The analytics manager the impressions are tracked on (the twin TvSearchResultsViewModel's
    // newAnalyticsManager, in the same place after the resources; the left-out EventDispatcher
    // stood here).
    public final ru.renritec.analytics.core.manager.AnalyticsManager eventDispatcher;
    public final RemoteSourceLoader remoteSourceLoader;
    public final AnalyticsDelegate analyticsDelegate;
    public final ContentLoader contentLoader;
    public final ElementSource communicationProvider;
    public final LabeledKey labeledKey;
    public final SearchRepository searchRepository;
    public final AnalyticsEventLogger2 communicationLogger;
    public final FeedConfig feedConfig;
    /**
     * Sink for the one-off navigation events that openChannel and openVideo send: ToShowcaseEvent
     * and ToPlayerEvent.
     */
    public final SingleEventSender eventChannel;
    /**
     * Every write to this flow goes through a compareAndSet retry loop, so an update made between
     * a read and a write is not lost.
     */
    public final MutableStateFlow stateFlow;
    public final StateFlow uiState;
    public final String noResultsText;
    // The recommendations section's title, which the click handler matches as section 2 (the
    // twin TvSearchResultsViewModel's recommendationLabel).
    public final String extraSectionTitle;
    /**
     * Three lazy holders that differ only in the tag byte given to their ResultsProvider: 0 here,
     * 1 for textResults and 2 for historyResults.
     */
    public final SynchronizedLazy voiceResults;
    public final SynchronizedLazy textResults;
    public final SynchronizedLazy historyResults;
    /**
     * Both pending flows start as null.
     */
    public final MutableStateFlow pendingSuggest;
    public final MutableStateFlow pendingSelection;

    public SearchViewModel2(androidx.lifecycle.SavedStateHandle savedState, String query, SearchSource inputType, AuthStateProvider feedCache,
            AnalyticsProvider analytics, VisibilityOwner visibilityOwner, ru.renritec.app.ui.fragment.search.results.analytics.SearchResultsEventTracker eventSender,
            RenritecHostProvider feedSettings, SourceHolder4 sourceHolder, EventLogger2 eventLogger, ru.renritec.core.ResourcesProvider resources,
            ru.renritec.analytics.core.manager.AnalyticsManager eventDispatcher, RemoteSourceLoader remoteSourceLoader, AnalyticsDelegate analyticsDelegate,
            ContentLoader contentLoader, ElementSource communicationProvider, LabeledKey labeledKey,
            SearchRepository searchRepository, AnalyticsEventLogger2 communicationLogger, FeedConfig feedConfig) {
        this.savedState = savedState;
        this.query = query;
        this.inputType = inputType;
        this.feedCache = feedCache;
        this.analytics = analytics;
        this.visibilityOwner = visibilityOwner;
        this.eventSender = eventSender;
        this.feedSettings = feedSettings;
        this.sourceHolder = sourceHolder;
        this.eventLogger = eventLogger;
        this.resources = resources;
        this.eventDispatcher = eventDispatcher;
        this.remoteSourceLoader = remoteSourceLoader;
        this.analyticsDelegate = analyticsDelegate;
        this.contentLoader = contentLoader;
        this.communicationProvider = communicationProvider;
        this.labeledKey = labeledKey;
        this.searchRepository = searchRepository;
        this.communicationLogger = communicationLogger;
        this.feedConfig = feedConfig;
        eventChannel = new SingleEventSender<>();
        stateFlow = StateFlowKt.MutableStateFlow(new SearchUiState(null, null, null, 254));
        uiState = FlowKt.asStateFlow(stateFlow);
        // Both strings are resolved once at construction, so they keep the language in effect when
        // the view model was created.
        noResultsText = resources.getString(R.string.search_not_found);
        extraSectionTitle = resources.getString(R.string.search_recommendation_title);
        ResultsProvider voiceProvider = new ResultsProvider(this, (byte) 0);
        voiceResults = new SynchronizedLazy(voiceProvider);
        ResultsProvider textProvider = new ResultsProvider(this, (byte) 1);
        textResults = new SynchronizedLazy(textProvider);
        ResultsProvider historyProvider = new ResultsProvider(this, (byte) 2);
        historyResults = new SynchronizedLazy(historyProvider);
        pendingSuggest = StateFlowKt.MutableStateFlow(null);
        pendingSelection = StateFlowKt.MutableStateFlow(null);
        kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
        // Initial loading runs on IoDispatcher inside viewModelScope, which is cancelled when the
        // view model is cleared.
        CoroutineLauncher.launch(scope, IoDispatcher.INSTANCE, null, new SearchInitCoroutine(this, null), 2);
        // communicationProvider must be a CommunicationBannerStore or this cast throws
        // ClassCastException; sendSearchEvent relies on the same cast.
        Element element = ((CommunicationBannerStore) communicationProvider).getSearchElement();
        if (element != null) {
            Object value;
            // The loop rereads the value on each retry, so a state published meanwhile by the init
            // coroutine is the base of the copy. The copy sets popup visibility to true and makes
            // the element the only popup entry.
            while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                    SearchUiState.copy((SearchUiState) value, false, null, null, true, kotlin.collections.CollectionsKt.listOf(element), 63))) {}
        }
    }

    public static int suggestFlag(SearchSource searchInputType) {
        int ordinal = searchInputType.ordinal();
        // This is the USED_SUGGEST_FLG analytics value: 1 when the input type's ordinal is 1 or 2,
        // else 0, so ordinal 0 gives 0. It depends on the enum's declaration order, so reordering
        // SearchSource changes the reported flag.
        return (ordinal == 1 || ordinal == 2) ? 1 : 0;
    }

    public final boolean openChannel(ResourceFeedItem item, int position) {
        RtResourceResult resource = item.getResource();
        RenritecHostProvider feedSettings = this.feedSettings;
        // A null absolute URL ends the method before any analytics or navigation and returns
        // false.
        String resolveResourceUrl = RenritecObjectDuctTapeKt.getAbsoluteUrl(resource, feedSettings.getRenritecHost());
        if (resolveResourceUrl == null) {
            return false;
        }
        Set set = ResourceUrlSets.DEFAULT;
        // When the repository check matches, the resource is resolved again against the host plus
        // a fixed path suffix, and only the part after the last '/' is kept, so "x/y/z" becomes
        // "z". If that second resolution is null, the first URL is kept. Either way the result
        // then goes through TextProcessor with TextRule 0.
        if (Objects2.containsHiddenWord(resolveResourceUrl, this.searchRepository)) {
            String resolveResourceUrl2 = RenritecObjectDuctTapeKt.getAbsoluteUrl(item.getResource(), feedSettings.getRenritecHost() + "pangolin/api/tv/");
            // With no '/' in the string, substringAfterLast returns the whole string, because the
            // third argument is its fallback.
            String substringAfterLast2 = resolveResourceUrl2 != null ? kotlin.text.StringsKt.substringAfterLast(resolveResourceUrl2, '/', resolveResourceUrl2) : null;
            if (substringAfterLast2 != null) {
                resolveResourceUrl = substringAfterLast2;
            }
            resolveResourceUrl = TextProcessor.get().process(resolveResourceUrl, new TextRule((byte) 0));
        }
        EventParam eventParam = new EventParam(AnalyticsParam.ACTION, AnalyticsActions.CLICK);
        EventParam eventParam2 = new EventParam(AnalyticsParam.SEARCH_WORD, this.query);
        EventParam eventParam3 = new EventParam(AnalyticsParam.CHANNEL_ID, item.getResource().getId());
        // Any input type other than VOICE is reported as "type".
        String from = this.inputType == SearchSource.VOICE ? "voice" : "type";
        int flag = suggestFlag(this.inputType);
        // All eight parameters go into one SEARCH event, and the list-name and screen-name
        // literals match those in updateResults' channel SHOW event.
        EventParam[] eventParamArr = {eventParam, eventParam2, eventParam3, new EventParam(AnalyticsParam.FROM, from), new EventParam(AnalyticsParam.USED_SUGGEST_FLG, Integer.valueOf(flag)), new EventParam(AnalyticsParam.LIST_NAME, "Найденные каналы"), new EventParam(AnalyticsParam.LIST_POSITION, Integer.valueOf(position)), new EventParam(AnalyticsParam.SCREEN_NAME, "Поиск")};
        Map mapOf = MapUtils2.mapOf(eventParamArr);
        ((AnalyticsProvider) this.analytics).sendEvent(TvAnalyticsEventsEnum.SEARCH, mapOf);
        // Navigation happens only after the click event is sent, and it carries the possibly
        // rewritten URL.
        this.eventChannel.send(new ru.renritec.app.ui.fragment.search.results.ui.TvSearchResultsViewModel.SearchResultEvent.ToShowcaseEvent(resolveResourceUrl));
        return true;
    }

    public final void openVideo(ResourceFeedItem item, Object list, int position) {
        RenritecHostProvider feedSettings = this.feedSettings;
        RtVideo buildVideoItem = buildVideoItem(item, feedSettings.getRenritecHost());
        // Nothing is sent when the clicked item does not yield a valid video.
        if (buildVideoItem != null && buildVideoItem.isValid()) {
            ArrayList videos = null;
            // A non-List argument leaves videos null, and that null is passed on to ToPlayerEvent.
            // When it is a List, every element must be a ResourceFeedItem or the loop throws
            // ClassCastException. Items that build to null are dropped, and the kept ones are not
            // checked with isValid.
            List items = list instanceof List ? (List) list : null;
            if (items != null) {
                videos = new ArrayList();
                for (ResourceFeedItem resourceFeedItem : (Iterable<ResourceFeedItem>) items) {
                    RtVideo buildVideoItem2 = buildVideoItem(resourceFeedItem, feedSettings.getRenritecHost());
                    if (buildVideoItem2 != null) {
                        videos.add(buildVideoItem2);
                    }
                }
            }
            EventParam eventParam = new EventParam(AnalyticsParam.ACTION, AnalyticsActions.CLICK);
            EventParam eventParam2 = new EventParam(AnalyticsParam.SEARCH_WORD, this.query);
            EventParam eventParam3 = new EventParam(AnalyticsParam.VIDEO_ID, item.getResource().getSuitableVideoId());
            String from = this.inputType == SearchSource.VOICE ? "voice" : "type";
            EventParam[] eventParamArr = {eventParam, eventParam2, eventParam3, new EventParam(AnalyticsParam.FROM, from), new EventParam(AnalyticsParam.USED_SUGGEST_FLG, Integer.valueOf(suggestFlag(this.inputType))), new EventParam(AnalyticsParam.LIST_NAME, "Найденные видео"), new EventParam(AnalyticsParam.LIST_POSITION, Integer.valueOf(position)), new EventParam(AnalyticsParam.SCREEN_NAME, "Поиск")};
            ((AnalyticsProvider) this.analytics).sendEvent(TvAnalyticsEventsEnum.SEARCH, MapUtils2.mapOf(eventParamArr));
            this.eventChannel.send(new ru.renritec.app.ui.fragment.search.results.ui.TvSearchResultsViewModel.SearchResultEvent.ToPlayerEvent(buildVideoItem, videos));
        }
    }

    public final void updateResults(SearchUiState searchUiState) {
        // Order is history, then voice, then text. This one combined list feeds both SHOW events
        // and both impression tasks.
        List list = CollectionUtils.plus(CollectionUtils.plus((Collection) searchUiState.getHistory(), (Iterable) searchUiState.getVoice()), (Iterable) searchUiState.getText());
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            RtFeedSource source = ((FeedItem) next).getFeedSource();
            // Items are grouped by whether their feed source name equals a localized title string,
            // so items without a source never match; the string is looked up again for each item.
            if (Objects2.areEqual(source != null ? source.getName() : null, this.resources.getString(R.string.search_video_and_playlists_title))) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (FeedItem feedItem : (ArrayList<FeedItem>) arrayList) {
            ResourceFeedItem resourceFeedItem = feedItem instanceof ResourceFeedItem ? (ResourceFeedItem) feedItem : null;
            RtResourceResult resource;
            // Non-resource items and resources without a suitable video id are skipped, so the
            // SHOW event lists only real ids and may carry an empty list.
            String suitableVideoId = (resourceFeedItem == null || (resource = resourceFeedItem.getResource()) == null) ? null : resource.getSuitableVideoId();
            if (suitableVideoId != null) {
                arrayList2.add(suitableVideoId);
            }
        }
        EventParam eventParam = new EventParam(AnalyticsParam.ACTION, AnalyticsActions.SHOW);
        EventParam eventParam2 = new EventParam(AnalyticsParam.SEARCH_WORD, this.query);
        EventParam eventParam3 = new EventParam(AnalyticsParam.VIDEO_ID, arrayList2);
        String str = this.inputType == SearchSource.VOICE ? "voice" : "type";
        EventParam[] eventParamArr = {eventParam, eventParam2, eventParam3, new EventParam(AnalyticsParam.FROM, str), new EventParam(AnalyticsParam.USED_SUGGEST_FLG, Integer.valueOf(suggestFlag(this.inputType))), new EventParam(AnalyticsParam.LIST_NAME, "Найденные видео"), new EventParam(AnalyticsParam.SCREEN_NAME, "Поиск")};
        ((AnalyticsProvider) this.analytics).sendEvent(TvAnalyticsEventsEnum.SEARCH, MapUtils2.mapOf(eventParamArr));
        ArrayList arrayList3 = new ArrayList();
        for (Object next2 : list) {
            RtFeedSource source = ((FeedItem) next2).getFeedSource();
            if (Objects2.areEqual(source != null ? source.getName() : null, this.resources.getString(R.string.search_channels_title))) {
                arrayList3.add(next2);
            }
        }
        ArrayList arrayList4 = new ArrayList();
        for (FeedItem feedItem2 : (ArrayList<FeedItem>) arrayList3) {
            ResourceFeedItem resourceFeedItem2 = feedItem2 instanceof ResourceFeedItem ? (ResourceFeedItem) feedItem2 : null;
            RtResourceResult resource;
            // Channel ids are collected the same way, through getId, for the second SHOW event.
            String id = (resourceFeedItem2 == null || (resource = resourceFeedItem2.getResource()) == null) ? null : resource.getId();
            if (id != null) {
                arrayList4.add(id);
            }
        }
        EventParam eventParam4 = new EventParam(AnalyticsParam.ACTION, AnalyticsActions.SHOW);
        EventParam eventParam5 = new EventParam(AnalyticsParam.SEARCH_WORD, this.query);
        EventParam eventParam6 = new EventParam(AnalyticsParam.CHANNEL_ID, arrayList4);
        String str2 = this.inputType == SearchSource.VOICE ? "voice" : "type";
        EventParam[] eventParamArr2 = {eventParam4, eventParam5, eventParam6, new EventParam(AnalyticsParam.FROM, str2), new EventParam(AnalyticsParam.USED_SUGGEST_FLG, Integer.valueOf(suggestFlag(this.inputType))), new EventParam(AnalyticsParam.LIST_NAME, "Найденные каналы"), new EventParam(AnalyticsParam.SCREEN_NAME, "Поиск")};
        ((AnalyticsProvider) this.analytics).sendEvent(TvAnalyticsEventsEnum.SEARCH, MapUtils2.mapOf(eventParamArr2));
        kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
        IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;
        // Both impression tasks get the same combined list and run on IoDispatcher. They are
        // launched without waiting, so the rest of this method does not block on them.
        CoroutineLauncher.launch(scope, ioDispatcher, null, (kotlin.jvm.functions.Function2) (launched, continuation) -> new ImpressionReportCoroutine(list, this).invoke((kotlin.coroutines.Continuation) continuation), 2);
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), ioDispatcher, null, (kotlin.jvm.functions.Function2) (launched, continuation) -> {
            SearchImpressionsLambdaKt.SearchImpressionsLambda(list, this);
            return kotlin.Unit.INSTANCE;
        }, 2);
        // Letters and allowed symbols are kept, spaces stay, everything else is masked with '*'
        ArrayList arrayList5 = new ArrayList(this.query.length());
        for (int i2 = 0; i2 < this.query.length(); i2++) {
            char charAt = this.query.charAt(i2);
            arrayList5.add(CyrillicTransliterator.isCyrillic(charAt) || CyrillicTransliterator.isLatinLetter(charAt) || CyrillicTransliterator.isAllowedSymbol(charAt) ? String.valueOf(charAt) : charAt == ' ' ? " " : "*");
        }
        // Each query char maps to exactly one char and the pieces are joined with an empty
        // separator, so the masked string keeps the query's length.
        String joinToString$default = CollectionUtils.joinToString(arrayList5, "", null, null, null, 62);
        // The successful search goes to the built search results tracker, which reports the input
        // type as the search type (keyboard and intent both as "tekstovyi_poisk"), as the
        // twin TvSearchResultsViewModel does.
        this.eventSender.onSuccessSearch(this.inputType, joinToString$default);
        MutableStateFlow mutableState;
        Object value;
        SearchUiState searchUiState2;
        // The new state is the incoming searchUiState, but popup visibility and popup elements
        // come from the current state, so a popup shown at construction survives a results update.
        do {
            mutableState = this.stateFlow;
            value = mutableState.getValue();
            searchUiState2 = (SearchUiState) value;
        } while (!mutableState.compareAndSet(value, SearchUiState.copy(searchUiState, false, null, null, searchUiState2.isPopupVisible(), searchUiState2.getPopupElements(), 63)));
    }

    public final void sendSearchEvent(String str, String str2, String str3) {
        CommunicationBannerStore bannerStore = (CommunicationBannerStore) this.communicationProvider;
        Element searchElement = bannerStore.getSearchElement();
        UserCommunication userCommunication = bannerStore.getUserCommunication();
        // Missing communication data turns into empty lists for slug and tags. The String.valueOf
        // fields become the text "null", since String.valueOf of a null object gives "null".
        List segments = userCommunication != null ? userCommunication.getSlug() : null;
        List emptyList = kotlin.collections.CollectionsKt.emptyList();
        List list = segments == null ? emptyList : segments;
        String valueOf = String.valueOf(userCommunication != null ? userCommunication.getCampaignId() : null);
        String valueOf2 = String.valueOf(userCommunication != null ? userCommunication.getTitle() : null);
        List tags = userCommunication != null ? userCommunication.getTags() : null;
        // The logger call passes str3 before str2, the reverse of their declaration order, after
        // an empty string and before "/search".
        List list2 = tags == null ? emptyList : tags;
        ((AnalyticsEventLogger2) this.communicationLogger).logButtonClick(list, str, valueOf, ru.renritec.app.ui.view.adbanner.analytics.ElementLocationEnum.POISK, valueOf2, list2, String.valueOf(userCommunication != null ? Integer.valueOf(userCommunication.getOnboardingId()) : null), String.valueOf(searchElement != null ? Integer.valueOf(searchElement.getElementId()) : null), "", str3, str2, "/search");
    }

    public final void saveClickState(EventParam param) {
        // SavedStateHandle keeps these values across process recreation; the pair's first and
        // second parts go under separate keys.
        this.savedState.set("KEY_CLICK_FEED", param.getFirst());
        this.savedState.set("KEY_CLICK_POSITION", param.getSecond());
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        ScrollVisibilityTracker scrollVisibilityTracker = this.searchJob;
        if (scrollVisibilityTracker != null) {
            // Visibility tracking is stopped only when a tracker was set.
            scrollVisibilityTracker.stopTracking();
        }
    }

    // Was unnamed/AppUtils2.buildVideoItem (left out): the suitable video id, else the id read from
    // the video or absolute URL, as DefaultFeedItem.toRtVideo works it out for the item's resource.
    private static RtVideo buildVideoItem(ResourceFeedItem item, String baseUrl) {
        // A fresh DefaultFeedItem is built on each call from the item's resource, source and cell
        // style plus two null arguments. openVideo calls this once for the clicked item and once
        // per list entry.
        return new ru.renritec.app.model.feeditems.DefaultFeedItem(item.getResource(), item.getFeedSource(),
                item.getCellStyle(), null, null).toRtVideo(baseUrl);
    }
}
