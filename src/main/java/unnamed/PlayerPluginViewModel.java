/*
 * View model that links a playback session to its VideoAdPresenter plugin. It finds the plugin
 * among the session manager's plugins, exposes search state and playback position as read-only
 * StateFlows, and collects the plugin's end-screen focus and position flows in the view-model
 * scope. It registers itself as a player listener on construction and unregisters in onCleared, so
 * those two calls must stay paired.
 */
package unnamed;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import ru.renritec.core.ResourcesProvider;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;

import java.util.Iterator;
import androidx.lifecycle.ViewModelKt;

public final class PlayerPluginViewModel extends androidx.lifecycle.ViewModel implements PlayerListener {
    public final PlaybackSession player;
    public final ResourcesProvider playerSession;
    public final SearchViewModel queue;
    public final ItemRepository repository;
    public final AnalyticsTracker analytics;
    public final VideoAdPresenter plugin;
    public final ScreenState3 scope;
    public final MutableStateFlow mutableState;
    public final StateFlow state;
    public final MutableStateFlow mutablePosition;
    public final StateFlow position;

    public PlayerPluginViewModel(MainOwner mainOwner, PlaybackSession playerHolder, ResourcesProvider playerProvider, SearchViewModel queueProvider, ItemRepository itemRepository, AnalyticsTracker analytics) {
        // These getClass calls throw NullPointerException for null arguments.
        mainOwner.getClass();
        playerProvider.getClass();
        queueProvider.getClass();
        itemRepository.getClass();
        this.player = playerHolder;
        this.playerSession = playerProvider;
        this.queue = queueProvider;
        this.repository = itemRepository;
        this.analytics = analytics;
        // Takes the first plugin that is a VideoAdPresenter and ignores later matches; reaching
        // the end leaves next null.
        Iterator it = playerHolder.manager.plugins.iterator();
        Object next;
        do {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
        } while (!(next instanceof VideoAdPresenter));
        VideoAdPresenter videoAdPresenter = (VideoAdPresenter) (!(next instanceof VideoAdPresenter) ? null : next);
        // The view model cannot work without the plugin, so construction fails with an error that
        // names the missing plugin class.
        if (videoAdPresenter == null) {
            CoroutineErrors.throwIllegalStateMessage(HashUtils.concatClassName(VideoAdPresenter.class, " plugin not attached to the player"));
            throw null;
        }
        this.plugin = videoAdPresenter;
        this.scope = HeadersUtils.createScope(this.player);
        // The initial search state has an empty query; state and position are read-only views of
        // the two mutable flows.
        MutableStateFlow o = StateFlowKt.MutableStateFlow(new SearchState(mainOwner, "", null, false));
        this.mutableState = o;
        this.state = FlowKt.asStateFlow(o);
        MutableStateFlow o2 = StateFlowKt.MutableStateFlow(0L);
        this.mutablePosition = o2;
        this.position = FlowKt.asStateFlow(o2);
        PlaybackSession session = this.player;
        session.getClass();
        session.listenerRegistry.addListener(this);
        // Both collectors run in viewModelScope, so they are cancelled when the view model is
        // cleared.
        ScopeFactory.launchCollect(this.plugin.endScreenFocus, ViewModelKt.getViewModelScope(this), new EndScreenFocusCollector(this, null));
        ScopeFactory.launchCollect(this.plugin.positionUpdates, ViewModelKt.getViewModelScope(this), new LongStateUpdater(this, null));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        PlaybackSession session = this.player;
        session.getClass();
        // Without this removal the listener registry would keep a reference to the cleared view
        // model.
        session.listenerRegistry.removeListener(this);
    }
}
