/*
 * Holds a player in a state flow that moves from NotInitializedState to ReleasingState and then to
 * either an Initialized wrapper or ErrorState. The constructor builds the first player at once
 * through resetPlayer. Later calls rebuild only from not-initialized, error, or initialized with
 * the force flag set. createPlayer configures a PlayerBuilder, lets the injected configurator
 * adjust it, and marks it built before wrapping the result.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import ru.renritec.player.mediasession.PlaybackService;
import androidx.media3.common.util.Assertions;

public final class ExoPlayerController {
    /**
     * Starts as NotInitializedState; playerState is the read-only view handed to observers.
     */
    public final MutableStateFlow state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(NotInitializedState.INSTANCE);
    public final kotlinx.coroutines.flow.StateFlow playerState = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.state);
    public final PlaybackService service;
    public final TrackConfig mediaSourceFactory;
    public final String tag;
    public final OneArgFunction playerFactory;

    public ExoPlayerController(PlaybackService playbackService, TrackConfig trackConfig, PlayerConfigurator playerConfigurator) {
        this.service = playbackService;
        this.mediaSourceFactory = trackConfig;
        this.tag = "EXO_PLAYER";
        this.playerFactory = playerConfigurator;
        // Runs after every field is assigned, because createPlayer reads service,
        // mediaSourceFactory and playerFactory.
        resetPlayer(false);
    }

    public static void resetPlayerSafely(ExoPlayerController exoPlayerController) {
        exoPlayerController.resetPlayer(false);
    }

    public PlayerControls2 getPlayer() {
        // Whatever state is current is cast to ReferenceProvider, so every state type stored in
        // the flow must implement it.
        return ((ReferenceProvider) this.playerState.getValue()).getReference();
    }

    public final void resetPlayer(boolean z) {
        MutableStateFlow state = this.state;
        ReferenceProvider value = (ReferenceProvider) state.getValue();
        value.getClass();
        // Continues only from NotInitializedState, ErrorState, or Initialized with z true.
        // Unforced Initialized and ReleasingState return at once, so a call made while releasing
        // changes nothing.
        if (!(value instanceof NotInitializedState) && !(value instanceof ErrorState) && (!(value instanceof Initialized) || !z)) {
            return;
        }
        // getCurrentTracks is called on the current player, and any error it throws is swallowed
        // so the rebuild still goes ahead.
        try {
            PlayerControls2 player = getPlayer();
            if (player != null) {
                player.getCurrentTracks();
            }
        } catch (Throwable unused) {
        }
        Object current;
        // The compare-and-set loop swaps in ReleasingState whatever the current value is, retrying
        // if another writer changed it between the read and the set.
        do {
            current = state.getValue();
        } while (!state.compareAndSet(current, ReleasingState.INSTANCE));
        Object objCreatePlayer;
        // Any failure while building, including a checkState failure or an exception from the
        // configurator, leaves the flow in ErrorState so a later resetPlayer can try again.
        try {
            objCreatePlayer = createPlayer();
        } catch (Throwable unused2) {
            objCreatePlayer = ErrorState.INSTANCE;
        }
        state.setValue(objCreatePlayer);
    }

    public final Initialized createPlayer() {
        PlaybackService playbackService = this.service;
        PlayerBuilder playerBuilder = new PlayerBuilder(playbackService);
        androidx.media3.common.AudioAttributes audioAttributes = androidx.media3.common.AudioAttributes.DEFAULT;
        // Every setter is guarded by checkState on built. The configurator runs before built is
        // set, so it can still change fields.
        Assertions.checkState(!playerBuilder.built);
        playerBuilder.handleAudioBecomingNoisy = true;
        Assertions.checkState(!playerBuilder.built);
        // Seek back and seek forward both step by 10000 ms.
        playerBuilder.seekBackIncrementMs = 10000;
        Assertions.checkState(!playerBuilder.built);
        playerBuilder.seekForwardIncrementMs = 10000;
        Assertions.checkState(!playerBuilder.built);
        playerBuilder.handleAudioFocus = true;
        RendererFactory rendererFactory;
        // A non-null mediaSourceFactory selects the renderer factory built with an
        // AdaptiveTrackSelectionFactory. The config object itself is not passed on.
        if (this.mediaSourceFactory != null) {
            rendererFactory = new RendererFactory(playbackService, new AdaptiveTrackSelectionFactory((byte) 6));
        } else {
            rendererFactory = new RendererFactory(playbackService);
        }
        Assertions.checkState(!playerBuilder.built);
        playerBuilder.mediaSourceFactory = new SwitchSupplier(rendererFactory, (byte) 0);
        Assertions.checkState(!playerBuilder.built);
        playerBuilder.useLazyPreparation = true;
        this.playerFactory.invoke(playerBuilder);
        Assertions.checkState(!playerBuilder.built);
        // Setting built last locks this builder, so each createPlayer call uses the new builder it
        // makes.
        playerBuilder.built = true;
        return new Initialized(new PlayerImpl(playerBuilder));
    }
}
