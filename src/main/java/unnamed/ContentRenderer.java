/*
 * Compose callback that redraws stored drawing parameters. invoke casts the composer, requires a
 * non-null changed value and passes the source modifier, duration, density, interval, kind and
 * updated flags to DrawHelper.draw. It always returns Unit.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.ui.Modifier;

public final class ContentRenderer implements SuspendFunction2 {
    public final long durationMillis;
    public final Modifier source;
    public final byte kind;
    public final int options;
    public final float density;
    public final long interval;

    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Integer) changed).getClass();

        // Sets bit 1 on the stored options before Compose updates them into the flags passed down.
        int flags = RecomposeScopeImplKt.updateChangedFlags(options | 1);
        DrawHelper.draw(source, durationMillis, density, interval, kind, c, flags);
        return Unit.INSTANCE;
    }

    public ContentRenderer(Modifier owner, long lifetimeMillis, float lifetimeS, long repeatDelayMillis, int duration, int aMin) {
        this.source = owner;
        this.durationMillis = lifetimeMillis;
        this.density = lifetimeS;
        this.interval = repeatDelayMillis;
        // The int is cut down to a byte, so 300 is stored as 44 and 200 as -56.
        this.kind = (byte) duration;
        this.options = aMin;
    }
}
