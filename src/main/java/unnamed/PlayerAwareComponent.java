package unnamed;

import ru.renritec.player.mediasession.MediaSessionPlayer;

import android.os.Bundle;

import java.util.List;
import kotlin.reflect.KProperty;

public abstract class PlayerAwareComponent {

    public static final KProperty[] PROPERTIES = {
            new rq8(
                    PlayerAwareComponent.class,
                    "player",
                    "getPlayer()Lru/renritec/player/mediasession/MediaSessionPlayer;",
                    0
            ),
            new rq8(
                    PlayerAwareComponent.class,
                    "playerScope",
                    "getPlayerScope()Lkotlinx/coroutines/CoroutineScope;",
                    0
            )
    };

    public final ValueDelegate playerDelegate =
            new ValueDelegate((byte) 1);

    // Backs the playerScope property.
    public final ValueDelegate scopeDelegate =
            new ValueDelegate((byte) 1);

    public void setPlayer(MediaSessionPlayer player) {
    }

    public void release() {
    }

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
        rawState.getClass();
        bundle.getClass();
    }

    public List getChildren() {
        return EmptyItems.LIST;
    }
}
