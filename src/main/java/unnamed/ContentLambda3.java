/*
 * Restart callback that renders the stored modifier and flag key through BufferUtil.render with
 * the stored flags. Both kind values run the same call. The second argument is only cast to
 * Integer and checked for null.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentLambda3 implements TwoArgFunction {
    public final byte kind;
    public final Combinable modifier;
    public final Integer flagKey;
    public final int flags;

    public ContentLambda3(Combinable modifier, Integer flagKey, int flags, byte kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.flagKey = flagKey;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        int flags = this.flags;
        Integer flagKey = this.flagKey;
        Combinable modifier = this.modifier;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        if (b == 0) {
            // Bit 0 is set before updateChangedFlags, so flags 6 go in as 7.
            BufferUtil.render(modifier, flagKey, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        } else {
            BufferUtil.render(modifier, flagKey, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        }
        return unit;
    }
}
