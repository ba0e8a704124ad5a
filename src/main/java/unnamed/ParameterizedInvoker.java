/*
 * Replays a stored call into ComposableUpdater.update with the composer it is given and returns
 * Unit. The second argument is only null-checked; the stored changed bits are sent instead.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ParameterizedInvoker implements TwoArgFunction {

    public final Combinable owner;
    public final String name;
    public final String signature;
    public final int index;
    public final int changedBits;
    public final byte flags;

    public ParameterizedInvoker(Combinable owner, String name, String signature, int index, int changedBits, int flags) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.index = index;
        this.changedBits = changedBits;
        // Narrowed to byte, so for example 256 would become 0.
        this.flags = (byte) flags;
    }

    @Override
    public Object invoke(Object composer, Object changedObj) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changedObj).getClass();

        // The lowest bit is forced on before updateChangedFlags, so stored bits 0 and 1 both pass
        // in 1.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        ComposableUpdater.update(this.owner, this.name, this.signature, this.index, composer2, updatedChanged, this.flags);

        return Unit.INSTANCE;
    }
}
