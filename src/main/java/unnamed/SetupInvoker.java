/*
 * Stores the arguments for one of two composable calls and replays them when invoked with a
 * Composer and an integer. Kind 1 renders termsTvButton with a FocusRequester and a callback; kind
 * 0 renders timebarRow with a LiveStatus and a TokenStorage. The fields first and second hold
 * whichever pair the constructor received, so they are only read through the matching kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

public final class SetupInvoker implements Function2 {

    public final byte kind;
    public final Modifier owner;
    /**
     * Holds a FocusRequester for kind 1 or a LiveStatus for kind 0; second likewise holds a
     * Function0 or a TokenStorage.
     */
    public final Object first;
    public final int count;
    public final long timestamp;
    public final Object second;
    public final boolean flag;
    public final int flags;

    public SetupInvoker(Modifier owner, FocusRequester first, int count, boolean flag, long timestamp, Function0 second, int flags) {
        this.kind = (byte) 1;
        this.owner = owner;
        this.first = first;
        this.count = count;
        this.flag = flag;
        this.timestamp = timestamp;
        this.second = second;
        this.flags = flags;
    }

    /**
     * The parameter order differs from the other constructor: timestamp comes before second and
     * flag after it.
     */
    public SetupInvoker(Modifier owner, LiveStatus first, int count, long timestamp, TokenStorage second, boolean flag, int flags) {
        this.kind = (byte) 0;
        this.owner = owner;
        this.first = first;
        this.count = count;
        this.timestamp = timestamp;
        this.second = second;
        this.flag = flag;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object page, Object totalItems) {
        switch (this.kind) {
            case 1: {
                FocusRequester cardStorage = (FocusRequester) this.first;
                Function0 callback = (Function0) this.second;
                Composer composer = (Composer) page;
                ((Integer) totalItems).intValue();
                // Bit 0 is set on the stored flags before updateChangedFlags, so flags 6 become 7;
                // kind 0 repeats the same step.
                int i = this.flags | 1;
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i);
                ScaffoldRenderer.termsTvButton(this.owner, cardStorage, this.count, this.flag, this.timestamp, callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                LiveStatus liveStatus = (LiveStatus) this.first;
                TokenStorage tokenStorage = (TokenStorage) this.second;
                Composer composer2 = (Composer) page;
                ((Integer) totalItems).intValue();
                int i2 = this.flags | 1;
                int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2);
                TimebarRowKt.timebarRow(this.owner, liveStatus, this.count, this.timestamp, tokenStorage, this.flag, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
