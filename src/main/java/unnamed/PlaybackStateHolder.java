// The playback state of the player screen that ScopedStateBinder binds to a player (written from its caller, ScopedStateBinder.setPlayer).
package unnamed;

import androidx.media3.common.Player;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScope;
import ru.renritec.player.mediasession.MediaSessionPlayer;

/**
 * Holds the bound player and the scope its collectors run in; it listens to the player's
 * controller once attached.
 */
public final class PlaybackStateHolder implements Player.Listener {
    public static final KProperty[] properties = {
            new MutablePropertyReference1Impl(PlaybackStateHolder.class, "player", "getPlayer()Lru/renritec/player/mediasession/MediaSessionPlayer;", 0)
    };

    public final CoroutineScope coroutineScope;

    // Cleared by ResetFlagCollector on each new app player state.
    public volatile boolean flag;

    // Backs the player property; reading it before a player is bound throws.
    public final ReadWriteProperty playerHolder = Delegates.INSTANCE.notNull();

    public PlaybackStateHolder(CoroutineScope coroutineScope) {
        this.coroutineScope = coroutineScope;
    }

    public final MediaSessionPlayer getPlayer() {
        return (MediaSessionPlayer) this.playerHolder.getValue(this, properties[0]);
    }
}
