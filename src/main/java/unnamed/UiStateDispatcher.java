package unnamed;
import kotlin.collections.CollectionsKt;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.internal.AdaptedFunctionReference;

import ru.renritec.app.ui.Router;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ru.renritec.common.traffic.monitor.ui.TrafficWidgetData;
import ru.renritec.common.traffic.monitor.ui.view.TrafficMonitorViewDataHolder;
import ru.renritec.app.ui.view.adbanner.analytics.ElementLocationEnum;
import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import ru.renritec.app.ui.fragment.exit.ExitFragment;
import ru.renritec.app.ui.fragment.search.results.ui.TvSearchResultsFragment;
import ru.renritec.app.ui.fragment.search.results.ui.TvSearchResultsViewModel;
import ru.renritec.app.ui.fragment.search.start.SearchFragment;
import ru.renritec.app.ui.fragment.search.start.SearchViewModel;
import ru.renritec.app.ui.fragment.search.start.SearchViewState;
import ru.renritec.app.ui.fragment.search.start.BannerState;
import ru.renritec.app.databinding.FragmentSearchBinding;
import ru.renritec.app.ui.view.ProjectInfoView;
import ru.renritec.app.ui.view.feed.FeedGridView;
import ru.renritec.app.ui.view.feed.FeedInlineView;
import ru.renritec.communicationpopup.base.domain.models.Element;
import ru.renritec.communicationpopup.base.domain.models.UserCommunication;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * One two-argument function object that routes a flow emission to one of several receivers;
 * variant picks the branch in invoke, and each constructor fixes it together with the receiver
 * type that branch casts to.
 */
public final class UiStateDispatcher extends AdaptedFunctionReference implements SuspendFunction2, Serializable {
    public final byte variant;

    /**
     * Binds ChannelViewModel.onPlayerEvent; variant 8 selects the branch that handles ResetEvent.
     */
    public UiStateDispatcher(ChannelViewModel viewModel) {
        super(2, viewModel, ChannelViewModel.class,
                "onPlayerEvent",
                "onPlayerEvent(Lru/renritec/player/plugin/renritec/playerevents/RenritecPlayerEvent;)V", 4);
        this.variant = 8;
    }

    /**
     * No branch suspends or uses the continuation; the work runs at once and returns unit, which
     * becomes null only on the unmatched-subtype paths.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        byte variant = this.variant;
        // View.INVISIBLE; only case 5 uses it, for the footer.
        int invisible = 4;
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0: {
                List list = (List) value;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
                FeedGridView receiver = (FeedGridView) this.receiver;
                KProperty[] bindingProperties = ExitFragment.bindingProperties;
                receiver.updateItems(list);
                return unit;
            }

            case 1: {
                Serializable serializable = (Serializable) value;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
                ProjectInfoView.handleComplainResult((ProjectInfoView) this.receiver, serializable);
                return unit;
            }

            case 2: {
                androidx.compose.ui.unit.Velocity velocity = (androidx.compose.ui.unit.Velocity) value;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
                FlingVelocityHandler receiver = (FlingVelocityHandler) this.receiver;
                // The fling runs in a new coroutine on the handler's scope, so this call returns
                // before the fling is handled; the velocity is passed on still boxed.
                CoroutineLauncher.launch(receiver.scope.get(), null, null,
                        FlingVelocityLaunchKt.flingVelocityBlock(receiver, velocity), 3);
                return unit;
            }

            case 3: {
                BannerState state = (BannerState) value;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
                SearchFragment receiver = (SearchFragment) this.receiver;
                SearchFragment.Companion companion = SearchFragment.Companion;
                ComposeView composeHost = receiver.getBinding().bannerContainer;
                boolean visible = state.getShowAdBanner();
                View container = receiver.getBinding().keyboard;
                // Open panel uses the fragment's stored bottom padding; a closed one uses 12dp in
                // pixels, truncated by the int cast, e.g. density 2.625 gives 31.5, so 31 px.
                int paddingBottom = visible
                        ? receiver.getBottomPadding()
                        : (int) (receiver.getBinding().keyboard.getResources().getDisplayMetrics().density * 12.0F);
                container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(), paddingBottom);
                // Hiding cancels any running fade so it cannot keep animating a GONE view, and
                // resets alpha to 1 so the host is never left half faded.
                if (!state.getShowAdBanner()) {
                    composeHost.animate().cancel();
                    composeHost.setAlpha(1.0F);
                    composeHost.setVisibility(8);
                } else {
                    // Content is set while the host is INVISIBLE at alpha 0, then shown and faded
                    // to alpha 1 over 250 ms, so it never appears at full opacity before the fade
                    // starts.
                    composeHost.setVisibility(4);
                    composeHost.setAlpha(0.0F);
                    composeHost.setContent((Function2) SearchAdBannerContentKt.searchAdBannerContent(state, receiver));
                    composeHost.setVisibility(0);
                    composeHost.animate().alpha(1.0F).setDuration(250L).start();
                }
                return unit;
            }

            case 4: {
                SearchViewModel.SearchEvent update = (SearchViewModel.SearchEvent) value;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
                SearchFragment receiver = (SearchFragment) this.receiver;
                SearchFragment.Companion companion = SearchFragment.Companion;
                receiver.getClass();
                if (update instanceof SearchViewModel.SearchEvent.ShowRecommendations) {
                    List items = ((SearchViewModel.SearchEvent.ShowRecommendations) update).getRecommendations();
                    boolean empty = ((Collection) items).isEmpty();
                    FragmentSearchBinding binding = receiver.getBinding();
                    View emptyView = binding.feedContainer;
                    FeedInlineView feedView = binding.feed;
                    emptyView.setVisibility(!empty ? 0 : 8);
                    feedView.setVisibility(!empty ? 0 : 8);
                    // An empty list hides both views and skips setData, so the feed keeps whatever
                    // data it held before.
                    if (!empty) {
                        items.getClass();
                        feedView.setData(items);
                    }
                } else if (update instanceof SearchViewModel.SearchEvent.AddRecommendations) {
                    // Recommendations are appended after the current items and do not replace
                    // them.
                    receiver.getBinding().feed.appendItems(((SearchViewModel.SearchEvent.AddRecommendations) update).getNewRecommendations());
                } else {
                    // Any other FeedUpdate subtype is treated as an unmatched when-branch.
                    ExceptionThrower.throwNoWhenBranchMatched();
                    unit = null;
                }
                return unit;
            }

            case 5: {
                SearchViewState state = (SearchViewState) value;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
                SearchFragment receiver = (SearchFragment) this.receiver;
                SearchFragment.Companion companion = SearchFragment.Companion;
                FragmentSearchBinding binding = receiver.getBinding();
                LoaderAdapter footerAdapter = binding.feed.getFooterAdapter();
                boolean loading = state.isMoreLoading();
                List items = state.getAutocompleteResults();
                footerAdapter.setLoading(loading);
                TextView titleView = binding.fsSuggestionsTitle;
                boolean showEmpty = state.isAutocompleteFromHistory();
                // showEmpty drives both the title text and the progress view; the item list is set
                // either way.
                titleView.setText(receiver.getString(showEmpty ? 2131953184 : 2131953335));
                binding.clearSearchHistoryHint.setVisibility(showEmpty ? 0 : 8);
                binding.suggestionsList.setItems(items);
                // With no items the footer becomes INVISIBLE rather than GONE, so it keeps its
                // space in the layout.
                binding.suggestionsContainer.setVisibility(!items.isEmpty() ? 0 : invisible);
                return unit;
            }

            case 6: {
                TrafficWidgetData data = (TrafficWidgetData) value;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
                ((TrafficMonitorViewDataHolder) this.receiver).update(data);
                return unit;
            }

            case 7: {
                Serializable serializable = (Serializable) value;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
                PlaylistViewModel receiver = (PlaylistViewModel) this.receiver;
                receiver.getClass();
                // Only a ComplainType result navigates, any other Serializable is ignored, and a
                // null playlistId is sent as an empty string.
                if (serializable instanceof ComplainType) {
                    boolean isLegal = serializable == ComplainType.COMPLAIN_LEGAL;
                    Router navigator = receiver.navigator;
                    String playlistId = receiver.playlistId;
                    navigator.openSubscriptionType(
                            playlistId == null ? "" : playlistId,
                            "PLAYLIST",
                            isLegal
                    );
                }
                return unit;
            }

            case 8: {
                ProviderBase event = (ProviderBase) value;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
                ChannelViewModel receiver = (ChannelViewModel) this.receiver;
                // On ResetEvent, selectedIndex is set to null in a loop that rereads the current
                // value until selectedIndex.compareAndSet(previous, null) returns true, and only then are
                // states reset; other events change nothing.
                if (event instanceof ResetEvent) {
                    MutableStateFlow selectedIndex = receiver.selectedIndex;
                    Object previous;
                    do {
                        previous = value = selectedIndex.getValue();
                        Integer index = (Integer) value;
                    } while (!selectedIndex.compareAndSet(previous, null));
                    receiver.resetStates();
                } else {
                    receiver.getClass();
                }
                return unit;
            }

            case 9: {
                TvSearchResultsViewModel.SearchResultEvent event = (TvSearchResultsViewModel.SearchResultEvent) value;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
                TvSearchResultsFragment receiver = (TvSearchResultsFragment) this.receiver;
                TvSearchResultsFragment.Companion companion = TvSearchResultsFragment.Companion;
                if (event instanceof TvSearchResultsViewModel.SearchResultEvent.ToShowcaseEvent) {
                    receiver.getTracker().toShowcase(((TvSearchResultsViewModel.SearchResultEvent.ToShowcaseEvent) event).getShowcaseUrl(), null, false, true, null);
                } else if (event instanceof TvSearchResultsViewModel.SearchResultEvent.ToPlayerEvent) {
                    // A zero-delay post opens the player on a later pass of the main queue,
                    // after this update returns.
                    receiver.getBinding().rootContainer.postDelayed(
                            () -> {
                                // moved from unnamed/SwipeDismissTask.java (left out), case 19
                                try {
                                    List playlist = ((TvSearchResultsViewModel.SearchResultEvent.ToPlayerEvent) event).getPlaylist();
                                    receiver.getTracker().openPlayer(((TvSearchResultsViewModel.SearchResultEvent.ToPlayerEvent) event).getVideo(), playlist == null ? CollectionsKt.emptyList() : playlist, null);
                                } catch (Exception ignored) {
                                }
                            }, 0L
                    );
                } else if (event instanceof TvSearchResultsViewModel.SearchResultEvent.ToPlaylistEvent) {
                    receiver.getTracker().toPlaylist(((TvSearchResultsViewModel.SearchResultEvent.ToPlaylistEvent) event).getPlaylistId());
                } else {
                    receiver.getClass();
                    ExceptionThrower.throwNoWhenBranchMatched();
                    unit = null;
                }
                return unit;
            }

            default: {
                // Every variant without its own case lands here, so the receiver must be a
                // TvSearchResultsFragment and the value a SearchResults.
                SearchResults results = (SearchResults) value;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
                TvSearchResultsFragment receiver = (TvSearchResultsFragment) this.receiver;
                TvSearchResultsFragment.Companion companion = TvSearchResultsFragment.Companion;
                receiver.getClass();
                boolean loading = results.loading;
                List moreVideos = results.moreVideos;
                List videos = results.videos;
                List channels = results.channels;
                boolean emptyQuery = results.emptyQuery;
                int noResultsFlag = !loading && emptyQuery ? 1 : 0;
                // Read before any visibility changes below, because hiding composeView later can
                // clear the focus this check depends on.
                int focusFlag = receiver.isFeedFocused
                        && !emptyQuery
                        && receiver.getBinding4().composeView.hasFocus() ? 1 : 0;
                SearchResultsBinding binding = receiver.getBinding4();
                FeedInlineView channelsFeed = binding.channelsFeed;
                View channelsEmpty = binding.channelsEmpty;
                View channelsHeader = binding.channelsHeader;
                View videosHeader = binding.videosHeader;
                View emptyTitle = binding.emptyTitle;
                View emptyText = binding.emptyText;
                View emptyIcon = binding.emptyIcon;
                FeedInlineView recommendationsFeed = binding.recommendationsFeed;
                FeedInlineView videosFeed = binding.videosFeed;
                channelsFeed.getFooterAdapter().setLoading(loading);
                videosFeed.getFooterAdapter().setLoading(results.hasMoreItems);
                recommendationsFeed.getFooterAdapter().setLoading(loading);
                // Every secondary view starts hidden on each emission; the blocks below reveal
                // only the ones that apply, so nothing stays visible from an earlier state.
                binding.noResults.setVisibility(loading ? 0 : 8);
                binding.loadingView.setVisibility(8);
                recommendationsFeed.setVisibility(8);
                emptyIcon.setVisibility(8);
                emptyText.setVisibility(8);
                emptyTitle.setVisibility(8);
                videosHeader.setVisibility(8);
                channelsHeader.setVisibility(8);
                channelsEmpty.setVisibility(8);
                if (!((Collection) channels).isEmpty()) {
                    channelsFeed.setVisibility(0);
                    channelsHeader.setVisibility(0);
                    // setData runs only when the channel list differs, so an unchanged emission
                    // does not resubmit it.
                    if (!Objects2.equal(channelsFeed.getCurrentItems(), channels)) {
                        channels.getClass();
                        channelsFeed.setData(channels);
                    }
                    if (videos.isEmpty()) {
                        channelsEmpty.setVisibility(0);
                    }
                }
                Collection collection = (Collection) videos;
                List emptyList = CollectionsKt.emptyList();
                if (!collection.isEmpty()) {
                    videosFeed.setVisibility(0);
                    videosHeader.setVisibility(0);
                    // The first non-empty list sets the data; after that only moreVideos are
                    // appended, and nothing happens when it is empty.
                    if (videosFeed.getCurrentItems().isEmpty()) {
                        videos.getClass();
                        videosFeed.setData(videos);
                        videosFeed.postDelayed(() -> {
                            // moved from unnamed/ActionRunnable2.java (left out), case 23: the
                            // holder's inline feed is the videos feed posted on here
                            try {
                                videosFeed.restoreFocus(videosFeed.getLastFocusIndex());
                            } catch (Exception ignored) {
                            }
                        }, 0L);
                    } else if (!((Collection) moreVideos).isEmpty()) {
                        videosFeed.appendItems(moreVideos);
                        MutableStateFlow stateFlow = receiver.getViewModel().stateFlow;
                        if (!((SearchResults) stateFlow.getValue()).moreVideos.isEmpty()) {
                            // Clear the pending extra videos once they have been appended.
                            Object current;
                            // The copy loop repeats until stateFlow.compareAndSet returns true, so the same
                            // extra videos are not appended again on the next emission.
                            while (!stateFlow.compareAndSet(current = stateFlow.getValue(), SearchResults.copy(
                                    (SearchResults) current, false, null,
                                    emptyList, false, null, 239
                            ))) {}
                        }
                    }
                }
                receiver.renderFeed(results);
                if (channels.isEmpty() && videos.isEmpty() && !loading) {
                    emptyIcon.setVisibility(0);
                    emptyText.setVisibility(0);
                    emptyTitle.setVisibility(0);
                    receiver.renderFeed(results);
                }
                // Focus goes to the first match in this order: channels (unless videos already
                // hold focus), videos, recommendations, the compose host for an empty query, then
                // focusTarget when a finished, non-empty query found nothing; each is posted so it
                // runs after the visibility changes above.
                if (!((Collection) channels).isEmpty() && !receiver.getBinding4().videosFeed.hasFocus()) {
                    View channelsFeedView = receiver.getBinding4().channelsFeed;
                    channelsFeedView.postDelayed(
                            () -> focusUnlessBusy(receiver, channelsFeedView), 0L
                    );
                } else if (channels.isEmpty() && !collection.isEmpty()) {
                    View videosFeedView = receiver.getBinding4().videosFeed;
                    videosFeedView.postDelayed(
                            () -> focusUnlessBusy(receiver, videosFeedView), 0L
                    );
                } else if (videos.isEmpty() && channels.isEmpty() && !((Collection) results.recommendations).isEmpty()) {
                    View recommendationsView = receiver.getBinding4().recommendationsFeed;
                    recommendationsView.postDelayed(
                            () -> focusUnlessBusy(receiver, recommendationsView), 0L
                    );
                } else if (channels.isEmpty() && emptyQuery && !loading) {
                    View composeHostView = receiver.getBinding4().composeView;
                    composeHostView.postDelayed(
                            () -> focusUnlessBusy(receiver, composeHostView), 0L
                    );
                } else if (!loading && !emptyQuery && videos.isEmpty() && channels.isEmpty()) {
                    View focusTarget = receiver.getBinding4().focusTarget;
                    focusTarget.postDelayed(
                            new FocusRunnable(receiver, focusTarget, receiver), 0L
                    );
                }
                // The compose host is shown only for an empty query once loading has finished.
                receiver.getBinding4().composeView.setVisibility(!loading && emptyQuery ? 0 : 8);
                ComposeView composeView = receiver.getBinding4().composeView;
                ComposeLambda5 lambda = new ComposeLambda5(results, receiver, (byte) 17);
                composeView.setContent((Function2) new ComposableLambdaImpl(914934488, true, lambda));
                if (focusFlag != 0) {
                    receiver.focusFirstResult(true);
                }
                // Logs the search event once per fragment: isResumed is set right after, and it
                // runs only when loading has ended with an empty query.
                if (noResultsFlag != 0 && !receiver.isResumed) {
                    SearchViewModel2 searchViewModel = receiver.getViewModel();
                    CommunicationBannerStore communicationProvider =
                            (CommunicationBannerStore) searchViewModel.communicationProvider;
                    Element searchElement = communicationProvider.getSearchElement();
                    UserCommunication userCommunication = communicationProvider.getUserCommunication();
                    EventLogger2 popupSender = searchViewModel.eventLogger;
                    List tags;
                    if (userCommunication != null) {
                        tags = userCommunication.getTags();
                    } else {
                        tags = null;
                    }
                    if (tags == null) {
                        tags = emptyList;
                    }
                    SearchResults state = (SearchResults) searchViewModel.uiState.getValue();
                    // Reads the view model's current state, not the results passed in, and prefers
                    // recommendations, then videos, then channels, else POISK_RESULT_PUSTO.
                    ElementLocationEnum resultType =
                            !((Collection) state.recommendations).isEmpty() ? ElementLocationEnum.POISK_RESULT_REKOM
                                    : !((Collection) state.videos).isEmpty() ? ElementLocationEnum.POISK_RESULT_VIDEO
                                    : !((Collection) state.channels).isEmpty() ? ElementLocationEnum.POISK_RESULT_KANALI
                                    : ElementLocationEnum.POISK_RESULT_PUSTO;
                    // String.valueOf turns a null into the text "null", so missing communication
                    // fields are logged as "null" rather than omitted.
                    String priority = String.valueOf(
                            userCommunication != null ? Integer.valueOf(userCommunication.getPriority()) : null
                    );
                    String footer = String.valueOf(
                            userCommunication != null ? userCommunication.getFooter() : null
                    );
                    List hiddenScreens;
                    if (userCommunication != null) {
                        hiddenScreens = userCommunication.getHiddenScreens();
                    } else {
                        hiddenScreens = null;
                    }
                    // The impression of the search banner; the three content fields take the "na" defaults.
                    ((AnalyticsEventLogger2) popupSender).logImpressionEvent(
                            tags, resultType, priority, footer,
                            hiddenScreens == null ? emptyList : hiddenScreens,
                            String.valueOf(
                                    userCommunication != null
                                            ? Integer.valueOf(userCommunication.getOnboardingId())
                                            : null
                            ),
                            String.valueOf(
                                    searchElement != null
                                            ? Integer.valueOf(searchElement.getElementId())
                                            : null
                            ),
                            "na", "na", "na"
                    );
                    receiver.isResumed = true;
                }
                // Kept for the focusFlag check on the next emission.
                receiver.isFeedFocused = emptyQuery;
                return unit;
            }
        }
    }

    /**
     * Binds TrafficMonitorViewDataHolder.update; variant 6 forwards the data unchanged.
     */
    public UiStateDispatcher(TrafficMonitorViewDataHolder viewModel) {
        super(2, viewModel, TrafficMonitorViewDataHolder.class,
                "update",
                "update(Lru/renritec/common/traffic/monitor/ui/TrafficWidgetData;)V", 4);
        this.variant = 6;
    }

    /**
     * Binds PlaylistViewModel.handleSubmenuResults; variant 7 handles complaint results.
     */
    public UiStateDispatcher(PlaylistViewModel viewModel) {
        super(2, viewModel, PlaylistViewModel.class,
                "handleSubmenuResults",
                "handleSubmenuResults(Ljava/io/Serializable;)V", 4);
        this.variant = 7;
    }

    /**
     * variant must match a case in invoke; any value without its own case takes the SearchResults
     * branch, which casts receiver to TvSearchResultsFragment.
     */
    public UiStateDispatcher(
            int arity,
            Object receiver,
            Class owner,
            String name,
            String signature,
            int flags,
            byte variant
    ) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    // moved from unnamed/SwipeDismissTask.java (left out), case 20
    private static void focusUnlessBusy(TvSearchResultsFragment fragment, View view) {
        try {
            if (!fragment.getViewModel().B()) {
                view.requestFocus();
            }
        } catch (Exception ignored) {
        }
    }
}
