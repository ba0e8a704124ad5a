package unnamed;

import android.os.Bundle;

import com.google.firebase.sessions.settings.SessionConfigs;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import ru.renritec.player.core.PlaybackProvider$PlayerInfo;
import ru.renritec.player.mediasession.PlaybackService;

/**
 * Runs one of three collector actions chosen by the variant byte. Variant 0 wraps a PlayerInfo in
 * a bundle and broadcasts COMMAND_CURRENT_PLAYER_CHANGED on a PlaybackService. Variant 1 sends an
 * available-players list through CoroutineLauncher. Any other byte stores a SessionConfigs into an
 * AtomicReference. Equality and hashing go through getFunctionDelegate, which builds a new jj on
 * each call, so two instances match only when those jj objects are equal.
 */
public final class DelegatingFunction implements FlowCollector2, FunctionAdapter2 {
    public final byte variant;
    public final Object target;

    /**
     * The variant must fit the target's type: 0 and 1 need a PlaybackService, any other byte an
     * AtomicReference. A mismatch surfaces as a ClassCastException on first use, not here.
     */
    public DelegatingFunction(Object obj, byte b) {
        this.variant = b;
        this.target = obj;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        byte b = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object obj2 = this.target;
        switch (b) {
            case 0:
                PlaybackProvider$PlayerInfo playerInfo = (PlaybackProvider$PlayerInfo) obj;
                PlaybackService service = (PlaybackService) obj2;
                // A null PlayerInfo throws here, before any bundle is built or broadcast.
                playerInfo.getClass();
                // The info is nested twice under the same key: the parcelable goes into an inner
                // bundle, and that bundle goes into the outer one that is broadcast.
                Bundle bundle = new Bundle(1);
                Bundle infoBundle = new Bundle(1);
                infoBundle.putParcelable("CURRENT_PLAYER_INFO_KEY", playerInfo);
                bundle.putBundle("CURRENT_PLAYER_INFO_KEY", infoBundle);
                service.broadcastCustomEvent(bundle, "COMMAND_CURRENT_PLAYER_CHANGED");
                break;
            case 1:
                ArrayList players = (ArrayList) obj;
                CoroutineLauncher.sendAvailablePlayersChangedCommand((PlaybackService) obj2, players);
                break;
            default:
                ((AtomicReference) obj2).set((SessionConfigs) obj);
                break;
        }
        // Every variant finishes synchronously and returns Unit; the continuation is never used.
        return unit;
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.variant) {
            case 0:
                // All three branches apply the same rule: the other object must implement both
                // interfaces and have an equal delegate.
                return ((obj instanceof FlowCollector2) && (obj instanceof FunctionAdapter2)) ? getFunctionDelegate().equals(((FunctionAdapter2) obj).getFunctionDelegate()) : false;
            case 1:
                return ((obj instanceof FlowCollector2) && (obj instanceof FunctionAdapter2)) ? getFunctionDelegate().equals(((FunctionAdapter2) obj).getFunctionDelegate()) : false;
            default:
                return ((obj instanceof FlowCollector2) && (obj instanceof FunctionAdapter2)) ? getFunctionDelegate().equals(((FunctionAdapter2) obj).getFunctionDelegate()) : false;
        }
    }

    @Override
    public final xf5 getFunctionDelegate() {
        byte b = this.variant;
        Object obj = this.target;
        switch (b) {
            case 0:
                // The arguments give the receiver, the owning class, and the method name and JVM
                // signature matching what emit does for this variant.
                return new jj(2, (PlaybackService) obj, CoroutineLauncher.class, "sendCurrentPlayerChangedCommand", "sendCurrentPlayerChangedCommand(Lru/renritec/player/mediasession/PlaybackService;Lru/renritec/player/core/PlaybackProvider$PlayerInfo;)V", 5);
            case 1:
                return new jj(2, (PlaybackService) obj, CoroutineLauncher.class, "sendAvailablePlayersChangedCommand", "sendAvailablePlayersChangedCommand(Lru/renritec/player/mediasession/PlaybackService;Ljava/util/ArrayList;)V", 5);
            default:
                // The fallback names AtomicReference.set on the stored reference, mirroring the
                // default branch of emit.
                return new jj(2, (AtomicReference) obj, AtomicReference.class, "set", "set(Ljava/lang/Object;)V", 4);
        }
    }

    @Override
    public final int hashCode() {
        switch (this.variant) {
            case 0:
                // Hashing uses a freshly built delegate, keeping it consistent with equals.
                return getFunctionDelegate().hashCode();
            case 1:
                return getFunctionDelegate().hashCode();
            default:
                return getFunctionDelegate().hashCode();
        }
    }
}
