/*
 * Lazily builds a player-plugin object from a TvPlayerFragment's lazily held dependencies. Which
 * object it builds depends on which constructor was used. Tag 0 builds a PlayerPluginViewModel,
 * and tag 1 builds a PluginPlayerLink. Both results share the captured player state. The
 * DependencyScope argument is used only in the tag 0 path.
 */
package unnamed;

import ru.renritec.player.tv.TvPlayerFragment;

public final class PlayerFlowFunction implements OneArgFunction {
    /**
     * Chosen by constructor argument order: (state, fragment) sets 1, and (fragment, state) sets
     * 0.
     */
    public final byte tag;
    public final PlayerState playerState;
    public final TvPlayerFragment fragment;

    public PlayerFlowFunction(PlayerState playerState, TvPlayerFragment fragment) {
        tag = 1;
        this.playerState = playerState;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        byte tag = this.tag;
        TvPlayerFragment fragment = this.fragment;
        DependencyScope scope = (DependencyScope) obj;
        // Tag 0 takes the first branch, and every other value falls to the link branch.
        switch (tag) {
            case 0:
                {
                    SearchViewModel searchViewModel = (SearchViewModel) fragment.searchViewModel.getValue();
                    KeyEventRouter keyEventRouter = (KeyEventRouter) fragment.playerCallbacks.getValue();
                    IAndroidResourceProvider resourceProvider = (IAndroidResourceProvider) fragment.resourceProvider.getValue();
                    AnalyticsHandle analyticsHandle = (AnalyticsHandle) fragment.playerStateStore.getValue();
                    // The scope passed to invoke is used only here, to create the player handle;
                    // the other dependencies come from the fragment's lazy values.
                    PlayerHandle handle = PlayerHandleFactory.create(scope);
                    PlayerState playerState = this.playerState;
                    return new PlayerPluginViewModel(keyEventRouter, playerState, resourceProvider, searchViewModel, analyticsHandle, handle);
                }
            default:
                {
                    // This branch ignores the scope argument and wires the fragment's event bus,
                    // screen state and search view model to the shared player state.
                    PlayerEventBus eventBus = (PlayerEventBus) fragment.eventBus.getValue();
                    ScreenStateStore screenState = (ScreenStateStore) fragment.screenState.getValue();
                    SearchViewModel searchViewModel = (SearchViewModel) fragment.searchViewModel.getValue();
                    PlayerState playerState = this.playerState;
                    return new PluginPlayerLink(playerState, eventBus, screenState, searchViewModel);
                }
        }
    }

    /**
     * Swapping the parameter order relative to the other constructor is what selects tag 0.
     */
    public PlayerFlowFunction(TvPlayerFragment fragment, PlayerState playerState) {
        tag = 0;
        this.fragment = fragment;
        this.playerState = playerState;
    }
}
