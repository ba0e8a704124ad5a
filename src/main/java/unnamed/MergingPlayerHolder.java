/*
 * Holds a merging player that must be assigned before it is read, using a not-null property
 * delegate keyed by a reflected property reference.
 */
package unnamed;
import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import ru.renritec.player.merging.MergingPlayer;
import ru.renritec.player.merging.MergingPlayerImpl;

public abstract class MergingPlayerHolder {
    public static final KProperty[] playerDelegates = {new PropertyReference1Impl(MergingPlayerHolder.class, "player", "getPlayer()Lru/renritec/player/merging/MergingPlayer;", 0)};
    /**
     * Reading before setPlayer throws IllegalStateException from the notNull delegate.
     */
    public final ReadWriteProperty playerDelegate = Delegates.INSTANCE.notNull();
    /**
     * Becomes true after the first setPlayer call, so callers can check readiness without
     * triggering the delegate's exception.
     */
    public boolean initialized;

    public final MergingPlayer getPlayer() {
        return (MergingPlayer) this.playerDelegate.getValue(this, playerDelegates[0]);
    }

    public final void setPlayer(MergingPlayerImpl player) {
        // Rejects a null player with a NullPointerException before anything is stored.
        player.getClass();
        KProperty activityDelegate = playerDelegates[0];
        this.playerDelegate.setValue(this, activityDelegate, player);
        this.initialized = true;
    }
}
