/*
 * Adapts a two-argument callback, toState, into a one-argument function whose behaviour is picked
 * by the type byte given at construction. Each branch casts its argument to the kind it expects,
 * derives two values from it, hands them to toState and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;

public final class ArgumentBinder implements Function1 {
    public final byte type;
    public final Function2 toState;

    @Override
    public final Object invoke(Object obj) {
        // Types 0, 1 and 2 behave the same way. The getClass call fails fast with
        // NullPointerException on a null provider, and then the provider is passed along with
        // false.
        switch (type) {
            case 0 -> {
                TextProvider provider = (TextProvider) obj;
                provider.getClass();
                toState.invoke(provider, Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 1 -> {
                TextProvider provider = (TextProvider) obj;
                provider.getClass();
                toState.invoke(provider, Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 2 -> {
                TextProvider provider = (TextProvider) obj;
                provider.getClass();
                toState.invoke(provider, Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 3 -> {
                NfPair pair = ResultFactory.pair;
                DragState dragState = (DragState) obj;
                toState.invoke(((MutableState) dragState.stateHolder).getValue(), pair.second.invoke(dragState.rawValue));
                return Unit.INSTANCE;
            }
            default -> {
                // Any type other than 0 to 3 lands here, so the argument is treated as a
                // positioned node. Its root position for offset 0 and its packed size are wrapped
                // and passed on.
                PositionedNode node = (PositionedNode) obj;
                node.getClass();
                long position = node.toRootPosition(0L);
                PackedOffset offset = new PackedOffset(position);
                long size = node.packedSize();
                toState.invoke(offset, new PackedSize(size));
                return Unit.INSTANCE;
            }
        }
    }

    public ArgumentBinder(Function2 function2, byte b) {
        this.type = b;
        this.toState = function2;
    }
}
