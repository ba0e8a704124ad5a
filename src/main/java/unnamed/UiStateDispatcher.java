/*
 * Adapts a receiver's method into a two-argument suspend function: each call gets an emitted value
 * and a continuation, and the variant byte set at construction picks how this.receiver and the
 * value are cast and handled. The branches feed view models, custom views and fragment bindings,
 * mostly by toggling visibility and swapping feed data, and each handled value finishes without
 * suspending and returns Unit. Three constructors bind fixed methods and variants, while the
 * general one accepts any variant, whose case must match the receiver passed with it. Event
 * branches meeting an unknown subtype call throwNoWhenBranchMatched.
 */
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
import ru.renritec.app.ui.fragment.search.results.ui.SearchResultViewState;
import ru.renritec.app.databinding.FragmentSearchResultsBinding;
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
 * The base reference records arity, receiver, owner class, method name, signature and flags;
 * invoke reads only the receiver from it.
 */
public final class UiStateDispatcher extends AdaptedFunctionReference implements SuspendFunction2, Serializable {
    /**
     * Values 0 to 9 have their own cases; any other byte, negatives included, goes to the default
     * search-results branch.
     */
    public final byte variant;

    /**
     * Bound to ChannelViewModel.onPlayerEvent as variant 8, so invoke treats each value as a
     * player event and clears the selection on ResetEvent.
     */
    public UiStateDispatcher(ChannelViewModel viewModel) {
        super(2, viewModel, ChannelViewModel.class,
                "onPlayerEvent",
                "onPlayerEvent(Lru/renritec/player/plugin/renritec/playerevents/RenritecPlayerEvent;)V", 4);
        this.variant = 8;
    }

    /**
     * completion is cast in every branch but never read, and nothing here suspends, so the caller
     * gets its result at once.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        byte variant = this.variant;
        // 4 is View.INVISIBLE; elsewhere 0 is VISIBLE and 8 is GONE, the values every
        // setVisibility call below uses.
        int invisible = 4;
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0: {
                // Variant 0 hands the list to the grid view unchanged.
                List list = (List) value;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
                FeedGridView receiver = (FeedGridView) this.receiver;
                receiver.updateItems(list);
                return unit;
            }

            case 1: {
                Serializable serializable = (Serializable) value;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
                // Variant 1 passes the receiver and the serializable result to ProjectInfoView's
                // static handler.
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
                // Variant 3 shows or hides the search ad banner and adjusts the keyboard's bottom
                // padding to match.
                BannerState state = (BannerState) value;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
                SearchFragment receiver = (SearchFragment) this.receiver;
                SearchFragment.Companion companion = SearchFragment.Companion;
                // The banner lives in a ComposeView whose content is replaced on each show;
                // padding is applied to the keyboard view, not the banner.
                ComposeView composeHost = receiver.getBinding().bannerContainer;
                boolean visible = state.getShowAdBanner();
                View container = receiver.getBinding().keyboard;
                // With the banner, bottom padding comes from getBottomPadding; without it, it is
                // 12 dp in pixels, truncated, e.g. density 2.75 gives 33 and 1.5 gives 18.
                int paddingBottom = visible
                        ? receiver.getBottomPadding()
                        : (int) (receiver.getBinding().keyboard.getResources().getDisplayMetrics().density * 12.0F);
                container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(), paddingBottom);
                // Hiding stops any fade still running, restores full alpha and removes the banner
                // from layout with GONE.
                if (!state.getShowAdBanner()) {
                    composeHost.animate().cancel();
                    composeHost.setAlpha(1.0F);
                    composeHost.setVisibility(8);
                } else {
                    // Every emission that shows the banner rebuilds its content and restarts the
                    // fade from alpha 0 to 1 over 250 ms, even if it was already showing;
                    // INVISIBLE first keeps it unseen while the content is set.
                    composeHost.setVisibility(4);
                    composeHost.setAlpha(0.0F);
                    composeHost.setContent((Function2) SearchAdBannerContentKt.searchAdBannerContent(state, receiver));
                    composeHost.setVisibility(0);
                    composeHost.animate().alpha(1.0F).setDuration(250L).start();
                }
                return unit;
            }

            case 4: {
                // Variant 4 turns recommendation events into changes on the inline feed.
                SearchViewModel.SearchEvent update = (SearchViewModel.SearchEvent) value;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
                SearchFragment receiver = (SearchFragment) this.receiver;
                SearchFragment.Companion companion = SearchFragment.Companion;
                receiver.getClass();
                if (update instanceof SearchViewModel.SearchEvent.ShowRecommendations) {
                    List items = ((SearchViewModel.SearchEvent.ShowRecommendations) update).getRecommendations();
                    // An empty ShowRecommendations list sets both the container and the feed to
                    // GONE and leaves the feed's old data; a non-empty one shows both and replaces
                    // the data.
                    boolean empty = ((Collection) items).isEmpty();
                    FragmentSearchBinding binding = receiver.getBinding();
                    View emptyView = binding.feedContainer;
                    FeedInlineView feedView = binding.feed;
                    emptyView.setVisibility(!empty ? 0 : 8);
                    feedView.setVisibility(!empty ? 0 : 8);
                    if (!empty) {
                        items.getClass();
                        feedView.setData(items);
                    }
                } else if (update instanceof SearchViewModel.SearchEvent.AddRecommendations) {
                    // AddRecommendations appends the new items without changing visibility, so
                    // appending to a hidden feed keeps it hidden.
                    receiver.getBinding().feed.appendItems(((SearchViewModel.SearchEvent.AddRecommendations) update).getNewRecommendations());
                } else {
                    ExceptionThrower.throwNoWhenBranchMatched();
                    unit = null;
                }
                return unit;
            }

            case 5: {
                // Variant 5 renders autocomplete: footer loader, suggestion title, history hint
                // and the suggestion list.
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
                // The title takes the first string resource when suggestions come from history and
                // the second otherwise; the clear-history hint shows only in the first case.
                titleView.setText(receiver.getString(showEmpty ? 2131953184 : 2131953335));
                binding.clearSearchHistoryHint.setVisibility(showEmpty ? 0 : 8);
                binding.suggestionsList.setItems(items);
                // An empty list makes the container INVISIBLE, not GONE, so it keeps its space in
                // the layout; the list is set before that either way.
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
                // Variant 7 opens the complaint screen for a playlist.
                PlaylistViewModel receiver = (PlaylistViewModel) this.receiver;
                receiver.getClass();
                // Any other Serializable is ignored. COMPLAIN_LEGAL gives true and every other
                // ComplainType false; a null playlistId is sent as an empty string, always with
                // the kind PLAYLIST.
                if (serializable instanceof ComplainType) {
                    boolean isLegal = serializable == ComplainType.COMPLAIN_LEGAL;
                    Router navigator = receiver.navigator;
                    String playlistId = receiver.playlistId;
                    navigator.toComplaint(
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
                if (event instanceof ChannelViewModel.ResetEvent) {
                    MutableStateFlow selectedIndex = receiver.selectedIndex;
                    Object previous;
                    do {
                        previous = value = selectedIndex.getValue();
                        Integer index = (Integer) value;
                    } while (!selectedIndex.compareAndSet(previous, null));
                    // This runs only after the swap succeeds, so the index is cleared before any
                    // state reset.
                    receiver.resetStates();
                } else {
                    receiver.getClass();
                }
                return unit;
            }

            case 9: {
                // Variant 9 routes search-result navigation events to the fragment's tracker.
                TvSearchResultsViewModel.SearchResultEvent event = (TvSearchResultsViewModel.SearchResultEvent) value;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
                TvSearchResultsFragment receiver = (TvSearchResultsFragment) this.receiver;
                TvSearchResultsFragment.Companion companion = TvSearchResultsFragment.Companion;
                if (event instanceof TvSearchResultsViewModel.SearchResultEvent.ToShowcaseEvent) {
                    // ToShowcaseEvent passes only the showcase URL; the other four arguments are
                    // fixed.
                    receiver.getTracker().toShowcase(((TvSearchResultsViewModel.SearchResultEvent.ToShowcaseEvent) event).getShowcaseUrl(), null, false, true, null);
                } else if (event instanceof TvSearchResultsViewModel.SearchResultEvent.ToPlayerEvent) {
                    // A zero-delay post opens the player on a later pass of the main queue,
                    // after this update returns.
                    receiver.getBinding().rootContainer.postDelayed(
                            () -> {
                                // moved from unnamed/SwipeDismissTask.java (left out), case 19
                                try {
                                    List playlist = ((TvSearchResultsViewModel.SearchResultEvent.ToPlayerEvent) event).getPlaylist();
                                    // A null playlist is sent as an empty list; the event's video
                                    // is read inside the task, and any exception from opening the
                                    // player is caught there and dropped.
                                    receiver.getTracker().openPlayer(((TvSearchResultsViewModel.SearchResultEvent.ToPlayerEvent) event).getVideo(), playlist == null ? CollectionsKt.emptyList() : playlist, null);
                                } catch (Exception ignored) {
                                }
                            }, 0L
                    );
                } else if (event instanceof TvSearchResultsViewModel.SearchResultEvent.ToPlaylistEvent) {
                    // ToPlaylistEvent passes only the playlist id.
                    receiver.getTracker().toPlaylist(((TvSearchResultsViewModel.SearchResultEvent.ToPlaylistEvent) event).getPlaylistId());
                } else {
                    receiver.getClass();
                    ExceptionThrower.throwNoWhenBranchMatched();
                    unit = null;
                }
                return unit;
            }

            default: {
                // Every variant without its own case lands here: the receiver is the TV search
                // results screen and the value its SearchResultViewState.
                SearchResultViewState results = (SearchResultViewState) value;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
                TvSearchResultsFragment receiver = (TvSearchResultsFragment) this.receiver;
                // loading drives the progress bar, the empty state and two of the three footers.
                boolean loading = results.isGeneralLoading();
                // The videos and channels lists decide visibility and focus; recommendations are
                // re-read from the state each time they are used.
                List videos = results.getVideosAndPlaylists();
                List channels = results.getChannelsAndProjects();
                FragmentSearchResultsBinding binding = receiver.getBinding();
                FeedInlineView channelsFeed = binding.channelsFeed;
                FeedInlineView recommendationsFeed = binding.recommendationFeed;
                FeedInlineView videosFeed = binding.videoAndPlaylistFeed;
                channelsFeed.getFooterAdapter().setLoading(loading);
                // The videos footer follows its own loading flag, so it can show loading while the
                // other two don't.
                videosFeed.getFooterAdapter().setLoading(results.isVideosAndPlaylistsLoading());
                recommendationsFeed.getFooterAdapter().setLoading(loading);
                binding.fsrProgress.setVisibility(loading ? 0 : 8);
                // Recommendations, headers, empty state and the video-empty label start GONE and
                // are turned back on below only where data warrants; channelsFeed and videosFeed
                // are never hidden here, so they keep their prior visibility when their lists go
                // empty.
                recommendationsFeed.setVisibility(8);
                binding.recommendationsHeader.setVisibility(8);
                binding.emptyState.setVisibility(8);
                binding.videoAndPlaylistsHeader.setVisibility(8);
                binding.channelsAndProjectsHeader.setVisibility(8);
                binding.videoEmptyLabel.setVisibility(8);
                if (!channels.isEmpty()) {
                    channelsFeed.setVisibility(0);
                    binding.channelsAndProjectsHeader.setVisibility(0);
                    // setData runs only when Objects2.equal finds the new list different from the
                    // feed's current items, so an equal emission leaves the feed as it is.
                    if (!Objects2.equal(channelsFeed.getCurrentItems(), channels)) {
                        channelsFeed.setData(channels);
                    }
                    // The video-empty label appears only when channels exist and videos don't.
                    if (videos.isEmpty()) {
                        binding.videoEmptyLabel.setVisibility(0);
                    }
                }
                if (!videos.isEmpty()) {
                    videosFeed.setVisibility(0);
                    binding.videoAndPlaylistsHeader.setVisibility(0);
                    if (!Objects2.equal(videosFeed.getCurrentItems(), videos)) {
                        videosFeed.setData(videos);
                    }
                }
                if (!results.getRecommendations().isEmpty()) {
                    recommendationsFeed.setVisibility(0);
                    binding.recommendationsHeader.setVisibility(0);
                    if (!Objects2.equal(recommendationsFeed.getCurrentItems(), results.getRecommendations())) {
                        recommendationsFeed.setData(results.getRecommendations());
                    }
                }
                // Recommendations don't count: with no channels or videos and loading false, the
                // empty state shows even beside visible recommendations; while loading it stays
                // GONE.
                if (channels.isEmpty() && videos.isEmpty() && !loading) {
                    binding.emptyState.setVisibility(0);
                }
                // Focus goes to the first match in this order: channels (unless videos already
                // hold focus), videos, then recommendations; each is posted so it runs after the
                // visibility changes above.
                if (!channels.isEmpty() && !videosFeed.hasFocus()) {
                    channelsFeed.postDelayed(() -> focusUnlessBusy(receiver, channelsFeed), 0L);
                } else if (channels.isEmpty() && !videos.isEmpty()) {
                    videosFeed.postDelayed(() -> focusUnlessBusy(receiver, videosFeed), 0L);
                } else if (videos.isEmpty() && channels.isEmpty() && !results.getRecommendations().isEmpty()) {
                    recommendationsFeed.postDelayed(() -> focusUnlessBusy(receiver, recommendationsFeed), 0L);
                }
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
     * Bound to PlaylistViewModel.handleSubmenuResults as variant 7, which acts only on
     * ComplainType results.
     */
    public UiStateDispatcher(PlaylistViewModel viewModel) {
        super(2, viewModel, PlaylistViewModel.class,
                "handleSubmenuResults",
                "handleSubmenuResults(Ljava/io/Serializable;)V", 4);
        this.variant = 7;
    }

    /**
     * variant must match a case in invoke; any value without its own case takes the SearchResultViewState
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
        // All six reference arguments go to the base unchanged; the receiver given here is what
        // invoke casts for the chosen variant.
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    // moved from unnamed/SwipeDismissTask.java (left out), case 20
    private static void focusUnlessBusy(TvSearchResultsFragment fragment, View view) {
        // Exceptions from the view check or requestFocus are caught and dropped, so a failure
        // doesn't escape the posted task.
        try {
            // Only while the screen still has its view.
            if (fragment.getView() != null) {
                view.requestFocus();
            }
        } catch (Exception ignored) {
        }
    }
}
