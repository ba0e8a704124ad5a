/*
 * Abstract base for parts that work with a MediaSessionPlayer, keeping the player and a coroutine
 * scope in not-null delegates keyed by the PROPERTIES descriptors. Its other members are
 * overridable hooks with empty or minimal default bodies.
 */
package unnamed;

import ru.renritec.player.mediasession.MediaSessionPlayer;

import android.os.Bundle;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public abstract class PlayerAwareComponent {

    /**
     * Index 0 describes player and index 1 describes playerScope; getPlayer3 reads with index 0.
     */
    public static final KProperty[] PROPERTIES = {
            new PropertyReference1Impl(
                    PlayerAwareComponent.class,
                    "player",
                    "getPlayer()Lru/renritec/player/mediasession/MediaSessionPlayer;",
                    0
            ),
            new PropertyReference1Impl(
                    PlayerAwareComponent.class,
                    "playerScope",
                    "getPlayerScope()Lkotlinx/coroutines/CoroutineScope;",
                    0
            )
    };

    public final ReadWriteProperty playerDelegate =
            Delegates.INSTANCE.notNull();

    // Backs the playerScope property.
    public final ReadWriteProperty scopeDelegate =
            Delegates.INSTANCE.notNull();

    public void setPlayer(MediaSessionPlayer player) {
    }

    public void release() {
    }

    /**
     * A notNull delegate throws IllegalStateException when it is read before a value has been set.
     */
    public final MediaSessionPlayer getPlayer3() {
        return (MediaSessionPlayer) playerDelegate.getValue(
                this,
                PROPERTIES[0]
        );
    }

    public void validateBundle(
            Bundle bundle,
            String rawState
    ) {
        // Only null-checks both arguments; nothing else is validated by default.
        rawState.getClass();
        bundle.getClass();
    }

    /**
     * By default there are no children, so an empty list is returned.
     */
    public List getChildren() {
        return CollectionsKt.emptyList();
    }
}
