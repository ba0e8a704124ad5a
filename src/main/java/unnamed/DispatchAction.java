/*
 * Recompose callback that, when invoked with a Composer, calls ContextMenuRenderer.render again
 * with the index, token and flags captured at construction; the second argument is unboxed and
 * discarded. Both branches of the kind switch make the same call, so kind does not change the
 * result.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DispatchAction implements SuspendFunction2 {
    public final byte kind;
    public final int index;
    public final long token;
    public final int flags;

    public DispatchAction(int index, long token, int flags, byte kind) {
        this.kind = kind;
        this.index = index;
        this.token = token;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        byte kind=this.kind;
        Unit unit= Unit.INSTANCE;
        int flags=this.flags;
        long token=this.token;
        int index=this.index;
        Composer composer=(Composer)p0;
        ((Integer)p1).intValue();
        switch(kind){
            case 0:{
                // Bit 0 is set on the stored flags before updateChangedFlags adjusts them for the
                // new call.
                ContextMenuRenderer.render(index, RecomposeScopeImplKt.updateChangedFlags(flags|1), token, composer);
                return unit;
            }
            default:{
                ContextMenuRenderer.render(index, RecomposeScopeImplKt.updateChangedFlags(flags|1), token, composer);
                return unit;
            }
        }
    }
}
