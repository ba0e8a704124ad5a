/*
 * Given a new TargetValue, writes a TargetChange that pairs the stored source with that value into
 * the MutableState held in the holder's a, then returns Unit. Both kind branches do the same.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class SetValueAction implements OneArgFunction {
    public final byte kind;
    public final mr8 holder;
    public final TargetValue source;

    public SetValueAction(mr8 holder, TargetValue source, byte kind) {
        this.kind = kind;
        this.holder = holder;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        TargetValue current = this.source;
        mr8 stateHolder = this.holder;
        // An argument that is not a TargetValue fails this cast; null passes through into the
        // TargetChange.
        TargetValue item = (TargetValue) obj;
        switch (this.kind) {
            case 0:
                ((MutableState) stateHolder.a).setValue(new TargetChange(current, item));
                return unit;
            default:
                ((MutableState) stateHolder.a).setValue(new TargetChange(current, item));
                return unit;
        }
    }
}
