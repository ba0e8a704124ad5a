/*
 * Links a playlist view model to a media session player. When a playlist content source is set, it
 * selects the started video, appends the following playlist item to the player and requests
 * another page when no next item exists. setPlayer subscribes to the view model's state in a
 * main-thread scope, and setSource with null cancels loading and resets that state. findIndex
 * locates a video by id. prepareNextItem chooses the item to append and wraps to the first item
 * once the pager cursor reports hasNext false.
 */
package unnamed;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.media3.common.MediaItem;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.MutableStateFlow;
import java.util.Iterator;
import java.util.List;

import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentSource;
import ru.renritec.player.plugin.renritec.playlist.RenritecPlaylistContent;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.FlowKt;

public final class PlaylistContentHolder extends MediaSessionSourceBridge {

    public static final int DEFAULT_VALUE;
    public final SearchViewModel stateHolder;
    public final VideoProgressCache navigator;
    public final boolean autoAdvance;

    public final CoroutineScopeHolder scope;
    public final SignalChannel signalChannel;
    public final SynchronizedLazy screenState;

    static {
        DEFAULT_VALUE = 0;
    }

    public PlaylistContentHolder(SearchViewModel stateHolder, VideoProgressCache navigator) {
        super(PlaylistContentKey.INSTANCE, RenritecPlaylistContent.class);
        this.stateHolder = stateHolder;
        this.navigator = navigator;
        // autoAdvance is always true after construction, so this flag never stops prepareNextItem
        // from appending.
        this.autoAdvance = true;
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The flows collected in setPlayer run in this scope, on the main dispatcher's immediate
        // variant.
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().getImmediate());
        this.signalChannel = new SignalChannel(this.scope);
        this.screenState = new SynchronizedLazy(new SwitchedSupplier(this, (byte) 16));
    }

    // Position of the item with the given video id, or null when it is not in the list
    public static Integer findIndex(String str, List list) {
        // Linear scan comparing video ids with Objects2.areEqual, where the first match wins. For
        // ids [a, b, a] and query a the result is 0, and a missing id gives null, not -1.
        Iterator it = list.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (Objects2.areEqual(((PlaylistItem) it.next()).getVideoId(), str)) {
                break;
            } else {
                i++;
            }
        }
        Integer valueOf = Integer.valueOf(i);
        if (i == -1) {
            return null;
        }
        return valueOf;
    }

    public final void prepareNextItem(String str, String str2, List list) {
        Integer index;
        // Single-item lists and ids not found in the list leave the player unchanged.
        if (list.size() != 1 && (index = findIndex(str, list)) != null) {
            int intValue = index.intValue();
            // At index 0, removeItems(0, x0()) runs on the player when j0() holds, before any
            // append.
            if (intValue == 0 && getPlayerState().player.j0()) {
                getPlayerState().removeItems(0, getPlayerState().player.x0());
            }
            if (this.autoAdvance) {
                // No item is appended while player.E() is true.
                List list2 = getPlayerState().player.E() ? null : list;
                if (list2 != null) {
                    // The next item is the one after the current index. Index 2 in a 3-item list
                    // finds none, and the first item is used instead only when the pager cursor
                    // exists and reports hasNext false.
                    PlaylistItem nextItem = (PlaylistItem) CollectionUtils.getOrNull(intValue + 1, list2);
                    ContentEntry contentEntry = this.stateHolder.pager.cursor;
                    if (contentEntry != null && !contentEntry.hasNext() && nextItem == null) {
                        nextItem = (PlaylistItem) CollectionUtils.getOrNull(0, list2);
                    }
                    if (nextItem != null) {
                        // The item is appended with the playlist id, its video id and its offline
                        // flag; -1 is passed to addContent as the position.
                        addContent(new RenritecPlaylistContent(str2, nextItem.getVideoId(), nextItem.isOffline()), -1);
                    }
                }
            }
        }
    }

    @Override
    public final void setPlayer(PlayerState playerState) {
        super.setPlayer(playerState);
        SearchViewModel searchViewModel = this.stateHolder;
        // The first subscription maps the state, drops values that repeat by the ValueDispatcher
        // key and hands each one to PlayerStateListener. The second filters the state using this
        // holder and feeds PlayerStateListener2.
        FlowKt.launchIn(FlowKt.onEach(EnumEntriesFactory.distinctBy(new MappedFlow(searchViewModel.state, (byte) 7), new ValueDispatcher((byte) 5)), new PlayerStateListener(this, null)), this.scope);
        FlowKt.launchIn(FlowKt.onEach(new FilteredFlow(searchViewModel.state, this, (byte) 16), new PlayerStateListener2(this, null)), this.scope);
    }

    @Override
    public final void setSource(MediaSessionPlayerContentSource mediaSessionPlayerContentSource) {
        RenritecPlaylistContent renritecPlaylistContent = (RenritecPlaylistContent) mediaSessionPlayerContentSource;
        SearchViewModel searchViewModel = this.stateHolder;
        // A null source cancels the view model's loading job. It then stores a fresh ListHolder,
        // retrying the compare-and-set until the store succeeds even if another writer changes the
        // state in between.
        if (renritecPlaylistContent == null) {
            CoroutineLauncher.cancelAll(searchViewModel.loadingTasks.job);
            MutableStateFlow m = searchViewModel.mutableState;
            Object value;
            do {
                value = m.getValue();
            } while (!m.compareAndSet(value, new ListHolder(null, 511)));
            return;
        }
        String playlistId = renritecPlaylistContent.getPlaylistId();
        ListHolder value2 = (ListHolder) searchViewModel.state.source.getValue();
        String str = renritecPlaylistContent.getStartedVideo();
        if (str == null) {
            // A missing started video becomes an empty id.
            str = "";
        }
        MediaItem itemAt = getPlayerState().player.N0();
        // When the player's current media item has play options and the screen state exists, a
        // PlaylistVideoAction for this video and its offline flag is dispatched.
        if (itemAt != null && PlayOptionsUtils.hasPlayOptions(itemAt)) {
            ScreenState3 f = (ScreenState3) this.screenState.getValue();
            if (f != null) {
                PlaylistVideoAction action = new PlaylistVideoAction(str, renritecPlaylistContent.isOffline(), null, true);
                f.actions.dispatch(action);
            }
        }
        CurrentUser currentUser = value2.info.currentUser;
        // Selection and queueing run only when the state's current user id equals the content's
        // playlist id; otherwise the method returns with nothing selected.
        if (!Objects2.areEqual(currentUser != null ? currentUser.getId() : null, playlistId)) {
            return;
        }
        ItemList items = value2.items;
        searchViewModel.selectVideo(str);
        List list = (List) items;
        // prepareNextItem runs before the page check below, and that check repeats the same
        // next-item lookup on the same list.
        prepareNextItem(str, playlistId, list);
        Integer index = findIndex(str, list);
        if (index != null) {
            PlaylistItem nextItem = (PlaylistItem) CollectionUtils.getOrNull(index.intValue() + 1, list);
            ContentEntry contentEntry = this.stateHolder.pager.cursor;
            if (contentEntry != null && !contentEntry.hasNext() && nextItem == null) {
                nextItem = (PlaylistItem) CollectionUtils.getOrNull(0, list);
            }
            // Another page is requested only when the video is found but neither a following item
            // nor a wrap-around item exists.
            if (nextItem == null) {
                searchViewModel.loadNextPage();
            }
        }
    }
}
