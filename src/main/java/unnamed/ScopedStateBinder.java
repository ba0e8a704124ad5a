/*
 * Binds a PlaybackStateHolder to a new player session. It starts collecting the app's mapped
 * player-state flow in the holder's coroutine scope, stores the session in the holder and
 * registers the holder as a listener on the session's controller.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowKt;
import ru.renritec.player.mediasession.MediaSessionPlayer;

public final class ScopedStateBinder extends PlayerAwareComponent {
    public final PlaybackStateHolder state;

    public ScopedStateBinder(final PlaybackStateHolder state) {
        this.state = state;
    }

    @Override
    public final void setPlayer(final MediaSessionPlayer playerSession) {
        final VideoTab tab = VideoTabs.current;

        // The collection lives in state.coroutineScope, and each setPlayer call launches another
        // one.
        FlowKt.launchIn(FlowKt.onEach(new MappedFlow((kotlin.reflect.KProperty0) AppState.instance.player.state, (byte)3), new ResetFlagCollector(this.state, null)), this.state.coroutineScope);

        // Writes through the holder's delegated property described by the first entry of
        // PlaybackStateHolder.properties.
        this.state.playerHolder.setValue(this.state, PlaybackStateHolder.properties[0], playerSession);

        playerSession.getController().addListener(this.state);
    }
}
