/*
 * Runs one of several zero-argument actions on a bound receiver, chosen by a kind byte fixed at
 * construction. The actions cover a performance report, a dismissal and playlist screen clicks
 * (play, save or remove, author avatar, complain, load more). They also cover channel selection,
 * refresh and paging, a search reset, a dialog dismissal and three screen-view callbacks. Several
 * branches first store the clicked target in the view model's router field, then send analytics or
 * launch coroutines in the view model scope. Shared MutableStateFlow values are changed with
 * compareAndSet retry loops so a concurrent update is not overwritten.
 */
package unnamed;

import ru.renritec.mainbottomsheet.submenu.Submenu;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.FunctionReferenceImpl;

import ru.renritec.app.ui.Router;

import ru.renritec.app.manager.analytics.AnalyticsProvider;
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum;

import ru.renritec.app.ui.fragment.alert.AlertType;

import java.util.Set;

import ru.renritec.common.universaldialog.core.UniversalDialogFragment;
import ru.renritec.performanceanalytics.PerformanceAnalyticsTracker;
import ru.renritec.rutubeapi.network.request.resource.RtResourceAuthor;
import ru.renritec.rutubeplayer.model.RtVideo;
import ru.renritec.showcase.data.model.resource.RtResourceResult;
import kotlin.Unit;
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions;

public final class DispatchFunction3 extends FunctionReferenceImpl implements NoArgAction {
    /**
     * Selects the branch in invoke. Values 0 through 15 have their own case; any other value falls
     * to the default, which hides the keyboard.
     */
    public final byte kind;

    /**
     * The first six arguments pass unchanged to FunctionReferenceImpl, which keeps the bound
     * receiver. Each branch casts that receiver to the type its kind expects, so a mismatched pair
     * fails with ClassCastException on invoke.
     */
    public DispatchFunction3(int arity, Object boundReceiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, boundReceiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            // Reports the DEFAULT event to the receiver's performance tracker.
            case 0:
                ((PerformanceAnalyticsTracker) ((ViewModelRef) this.receiver).performanceAnalytics).report(EventType.DEFAULT);
                return unit;
            case 1:
                ((Dismissible) this.receiver).b();
                return unit;
            // Play button: records the click target, then opens the first loaded result as a
            // video. Nothing opens unless that result is a ResourceFeedItem that builds into an
            // RtVideo with enough metadata.
            case 2:
                ScreenViewModel screenViewModel = (ScreenViewModel) this.receiver;
                screenViewModel.getClass();
                screenViewModel.router = ClickTarget.PLAY_BUTTON;
                FeedTabLoader feedTabLoader = screenViewModel.dialogController;
                // tabLoader is set after construction. Reaching here before then reports it as
                // uninitialized, and throw null keeps the branch from continuing with a null
                // loader.
                if (feedTabLoader == null) {
                    Objects2.throwUninitializedProperty("tabLoader");
                    throw null;
                }
                Object loadedItem = CollectionUtils.firstOrNull(feedTabLoader.loadedResults);
                ResourceFeedItem resourceFeedItem = null;
                if (loadedItem instanceof ResourceFeedItem) {
                    resourceFeedItem = (ResourceFeedItem) loadedItem;
                }
                if (resourceFeedItem != null) {
                    RtVideo buildVideoItem = AppUtils2.buildVideoItem(resourceFeedItem, screenViewModel.baseUrl);
                    if (buildVideoItem != null && buildVideoItem.hasEnoughMetadata()) {
                        AnalyticsProvider analyticsSource = screenViewModel.analytics;
                        String videoHash = buildVideoItem.getVideoHash();
                        // The event carries the click action, the video hash and the playlist id,
                        // and it is sent before navigation starts.
                        EventParam[] eventParamArr = new EventParam[3];
                        AnalyticsParam analyticsParam = AnalyticsParam.ACTION;
                        AnalyticsActions paramValue = AnalyticsActions.CLICK_BUTTON_PLAY;
                        eventParamArr[0] = new EventParam(analyticsParam, paramValue);
                        eventParamArr[1] = new EventParam(AnalyticsParam.VIDEO_ID, videoHash);
                        eventParamArr[2] = new EventParam(AnalyticsParam.PLAYLIST_ID, screenViewModel.playlistId);
                        ((AnalyticsProvider) analyticsSource).sendEvent(TvAnalyticsEventsEnum.PLAYLIST, MapUtils2.mapOf(eventParamArr));
                        PlaylistActions.openVideo(screenViewModel.navigator, buildVideoItem, screenViewModel.playlistId, null, 8);
                        break;
                    }
                }
                break;
            // Save button: the outcome depends first on authorization, then on whether the current
            // screen state marks the playlist as a favorite.
            case 3:
                ScreenViewModel screenViewModel2 = (ScreenViewModel) this.receiver;
                MutableStateFlow mutableState = screenViewModel2.screenState;
                screenViewModel2.router = ClickTarget.SAVE_BUTTON;
                // A user who is not authorized gets the save analytics event and the
                // PlaylistSaveConfirmJob coroutine.
                if (!AuthHolder.isAuthorized(screenViewModel2.authState)) {
                    screenViewModel2.logEvent(TvAnalyticsEventsEnum.PLAYLIST_SAVE, AnalyticsActions.CLICK_SAVE_PLAYLIST);
                    CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(screenViewModel2), null, null, new PlaylistSaveConfirmJob(screenViewModel2, null), 3);
                    break;
                } else if (((TvPlaylistScreenState) mutableState.getValue()).isFavoritePlaylist) {
                    screenViewModel2.logEvent(TvAnalyticsEventsEnum.PLAYLIST_DELETE, AnalyticsActions.CLICK_DELETE_FROM_SAVE_PLAYLIST);
                    screenViewModel2.navigator.toFullscreenAlert(AlertType.ENSURE_REMOVE_FAVORITE_PLAYLIST, null, "TV_PLAYLIST_VIEW_MODEL", false);
                    break;
                } else if (!((TvPlaylistScreenState) mutableState.getValue()).isFavoritePlaylist) {
                    CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(screenViewModel2), null, null, new RemoveFromSaveCoroutine(screenViewModel2, null), 3);
                    break;
                }
                break;
            // Avatar: builds a synthetic channel feed item for the playlist author, opens it in
            // the showcase, then reports the item to the feed tracker.
            case 4:
                ScreenViewModel screenViewModel3 = (ScreenViewModel) this.receiver;
                screenViewModel3.getClass();
                screenViewModel3.router = ClickTarget.AVATAR_IMAGE;
                MutableStateFlow mutableState2 = screenViewModel3.screenState;
                String authorName = ((TvPlaylistScreenState) mutableState2.getValue()).authorName;
                int authorId = (int) ((TvPlaylistScreenState) mutableState2.getValue()).authorId;
                // The long author id is narrowed to int; e.g. id 42 gives the site URL followed by
                // video/person/42/.
                String authorUrl = screenViewModel3.hostConfig.siteUrl + "video/person/" + authorId + '/';
                Set emptySet = EmptySets.EMPTY;
                int channelId = (int) ((TvPlaylistScreenState) mutableState2.getValue()).authorId;
                String baseUrl = screenViewModel3.baseUrl;
                baseUrl.getClass();
                String surface = CardType.USER_CHANNEL.getSubscriptionSuffix();
                StringBuilder sb = new StringBuilder(baseUrl);
                sb.append(surface);
                sb.append(channelId);
                // The channel URL is baseUrl, then the USER_CHANNEL subscription suffix, then the
                // same narrowed id.
                String channelUrl = sb.toString();
                long subscribersCount = ((TvPlaylistScreenState) mutableState2.getValue()).subscribersCount;
                // Only the author URL, subscriber count, channel URL and author fields are filled,
                // and the item uses the Channel cell style.
                ResourceFeedItem resourceFeedItem2 = new ResourceFeedItem(new RtResourceResult(null, null, authorUrl, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, false, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, Long.valueOf(subscribersCount), null, null, channelUrl, null, null,
                        new RtResourceAuthor(Integer.valueOf(authorId), authorName, authorUrl, null, null, null),
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, -5, -147, 16777215, null), null, CellStyle.Channel, null, null, null, null, 248);
                ((CellStyleResolver) screenViewModel3.cellStyleResolver).getClass();
                // The showcase address comes from resolving this synthetic resource against
                // baseUrl, so it depends on the fields set above.
                screenViewModel3.navigator.toShowcase(ResourceUtils.resolveResourceUrl(resourceFeedItem2.getResource(), baseUrl), null, false, true, null);
                ((FeedEventTracker) screenViewModel3.feedTracker).track(resourceFeedItem2, null);
                break;
            // Complain button: offers an individual and a legal complaint option in a submenu,
            // then logs the complaint click.
            case 5:
                ComplainOption[] complainOptionArr = new ComplainOption[2];
                ScreenViewModel screenViewModel4 = (ScreenViewModel) this.receiver;
                screenViewModel4.getClass();
                screenViewModel4.router = ClickTarget.COMPLAIN_BUTTON;
                ru.renritec.core.ResourcesProvider resourceProvider = screenViewModel4.resources;
                complainOptionArr[0] = new ComplainOption(resourceProvider.getString(2131952423), ComplainType.COMPLAIN_INDIVIDUAL);
                complainOptionArr[1] = new ComplainOption(resourceProvider.getString(2131952515), ComplainType.COMPLAIN_LEGAL);
                // The submenu title and both option labels come from string resources; the request
                // goes out through menuRequests.
                screenViewModel4.menuRequests.send(new Submenu(resourceProvider.getString(2131951969), null, false, DelayHelper2.listOf(complainOptionArr), null, true));
                screenViewModel4.logEvent(TvAnalyticsEventsEnum.PLAYLIST_COMPLAIN, AnalyticsActions.CLICK_COMPLAIN_PLAYLIST);
                break;
            // Load more: acts only while the tab loader is enabled. It updates the screen state
            // first, then disables the loader.
            case 6:
                ScreenViewModel screenViewModel5 = (ScreenViewModel) this.receiver;
                FeedTabLoader feedTabLoader2 = screenViewModel5.dialogController;
                if (feedTabLoader2 == null) {
                    Objects2.throwUninitializedProperty("tabLoader");
                    throw null;
                } else if (feedTabLoader2.isEnabled()) {
                    MutableStateFlow mutableState3 = screenViewModel5.screenState;
                    Object value;
                    // Retries until compareAndSet succeeds against the value just read, so the
                    // copy is always built from the latest state.
                    while (!mutableState3.compareAndSet(value = mutableState3.getValue(), TvPlaylistScreenState.copy((TvPlaylistScreenState) value, null, null, 0L, null, 0L, null, false, true, false, 0, false, false, 3967))) {
                    }
                    FeedTabLoader feedTabLoader3 = screenViewModel5.dialogController;
                    if (feedTabLoader3 != null) {
                        feedTabLoader3.setEnabled(false, new PlaylistActionHandler(screenViewModel5, (byte) 1));
                        break;
                    } else {
                        Objects2.throwUninitializedProperty("tabLoader");
                        throw null;
                    }
                }
                break;
            // Channel selection: a null selected key does nothing. The same key as selectedItemId
            // only resets and hides; any other key also navigates to a video built from that id.
            case 7:
                ChannelViewModel channelViewModel = (ChannelViewModel) this.receiver;
                String videoId = (String) channelViewModel.selectedKey.getValue();
                if (videoId != null) {
                    if (videoId.equals(channelViewModel.selectedItemId)) {
                        channelViewModel.resetAndHide();
                        break;
                    } else {
                        channelViewModel.resetAndHide();
                        Router mainNavigator2 = (Router) channelViewModel.navigator;
                        mainNavigator2.getClass();
                        l2a navigator = mainNavigator2.navController;
                        ShowVideoArgs showVideoArgs = new ShowVideoArgs(null, null, 6);
                        // The RtVideo carries only the id; every other constructor field is null.
                        l2a.a(navigator, DelayHelper2.listOfOne(new RtVideo(videoId, null, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null, 134217726)), showVideoArgs, null, false, 32);
                        break;
                    }
                }
                break;
            // Refresh: when a key is selected, shows the refreshing indicator and reloads that
            // channel in SelectChannelLambda.
            case 8:
                ChannelViewModel channelViewModel2 = (ChannelViewModel) this.receiver;
                String key = (String) channelViewModel2.selectedKey.getValue();
                if (key != null) {
                    channelViewModel2.setRefreshing(true);
                    CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(channelViewModel2), null, null, new SelectChannelLambda(channelViewModel2, key, null), 3);
                    break;
                }
                break;
            // Category reload: when an index is selected, empties the content, shows the
            // refreshing indicator, then loads that index with CategoryLoader.
            case 9:
                ChannelViewModel channelViewModel3 = (ChannelViewModel) this.receiver;
                Integer selectedIndex = (Integer) channelViewModel3.selectedIndex.getValue();
                if (selectedIndex != null) {
                    int intValue = selectedIndex.intValue();
                    MutableStateFlow mutableState4 = channelViewModel3.contentState;
                    while (true) {
                        Object value = mutableState4.getValue();
                        ItemState itemState = (ItemState) value;
                        // Replaces whatever value is current with EmptyState, retrying if another
                        // writer changes it between the read and the set.
                        if (mutableState4.compareAndSet(value, EmptyState.INSTANCE)) {
                            break;
                        }
                    }
                    channelViewModel3.setRefreshing(true);
                    CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(channelViewModel3), null, null, new CategoryLoader(channelViewModel3, intValue, null), 3);
                    break;
                }
                break;
            // Previous page: needs startCursor and a page index, and skips while a backward load
            // is already running, so repeated calls don't start duplicate loads.
            case 10:
                ChannelViewModel channelViewModel4 = (ChannelViewModel) this.receiver;
                MutableStateFlow mutableState5 = channelViewModel4.pagingState;
                boolean loadingBefore = ((CategoryUiState) mutableState5.getValue()).loadingBefore;
                String startCursor = channelViewModel4.startCursor;
                if (startCursor != null) {
                    Integer pageIndex = (Integer) channelViewModel4.selectedIndexFlow.state.getValue();
                    if (pageIndex != null) {
                        int intValue2 = pageIndex.intValue();
                        if (!loadingBefore) {
                            while (true) {
                                Object value2 = mutableState5.getValue();
                                // Sets loadingBefore to true and keeps the current loadingAfter
                                // flag.
                                if (mutableState5.compareAndSet(value2, new CategoryUiState(((CategoryUiState) value2).loadingAfter, true))) {
                                    break;
                                }
                            }
                            CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(channelViewModel4), null, null, new CategoryPageLambda(channelViewModel4, intValue2, startCursor, null), 3);
                            break;
                        } else {
                            break;
                        }
                    }
                }
                break;
            // Next page: gated on loadingAfter being false and on endCursor and a page index being
            // present; it loads through LoadCategorySuspendLambda from endCursor.
            case 11:
                ChannelViewModel channelViewModel5 = (ChannelViewModel) this.receiver;
                MutableStateFlow mutableState6 = channelViewModel5.pagingState;
                if (!((CategoryUiState) mutableState6.getValue()).loadingAfter) {
                    String endCursor = channelViewModel5.endCursor;
                    if (endCursor != null) {
                        Integer pageIndex = (Integer) channelViewModel5.selectedIndexFlow.state.getValue();
                        if (pageIndex != null) {
                            int intValue3 = pageIndex.intValue();
                            while (true) {
                                Object value3 = mutableState6.getValue();
                                // the other flag (loadingBefore) takes its default, false
                                if (mutableState6.compareAndSet(value3, new CategoryUiState(true, false))) {
                                    break;
                                }
                            }
                            CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(channelViewModel5), null, null, new LoadCategorySuspendLambda(channelViewModel5, intValue3, endCursor, null), 3);
                            break;
                        }
                    }
                }
                break;
            // Search reset: reports a search event, clears the communication banner selection,
            // updates the UI state through copy, then launches ShowActionCoroutine.
            case 12:
                SearchViewModel2 searchViewModel2 = (SearchViewModel2) this.receiver;
                searchViewModel2.sendSearchEvent("", "", "");
                ((CommunicationBannerStore) searchViewModel2.communicationProvider).clearSelection();
                MutableStateFlow mutableState7 = searchViewModel2.stateFlow;
                while (true) {
                    Object value4 = mutableState7.getValue();
                    if (mutableState7.compareAndSet(value4, SearchUiState.copy((SearchUiState) value4, false, null, null, false, null, 191))) {
                        break;
                    }
                }
                CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(searchViewModel2), null, null, new ShowActionCoroutine(searchViewModel2, null), 3);
                break;
            case 13:
                ((UniversalDialogFragment) this.receiver).markDismissed();
                return unit;
            // The last three kinds call into a ScreenView: 14 goes back, 15 detaches, and any
            // other value hides the keyboard.
            case 14:
                ((ScreenView) this.receiver).onBack();
                return unit;
            case 15:
                ((ScreenView) this.receiver).onDetach();
                return unit;
            default:
                ((ScreenView) this.receiver).hideKeyboard();
                return unit;
        }
        // Cases that break rather than return end here, so every kind yields Unit.
        return unit;
    }
}
