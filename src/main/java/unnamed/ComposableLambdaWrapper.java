/*
 * Captures the arguments of one of three composable calls and replays them each time it is invoked
 * with a Composer. variant picks the call: 0 calls ComposeContent.ActionItem with a NoArgAction, 1
 * calls ErrorLogger3.CacheContent with a ComposableLambdaImpl, and any other value calls
 * FragmentUtils.ContentSlot with a SuspendFunction2. Each constructor fixes the variant to match
 * the type it stores in content, so the casts in invoke line up.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableLambdaWrapper implements SuspendFunction2 {
    public final FunctionBase content;
    public final boolean flag;
    public final byte flags;
    public final byte variant;
    public final Combinable modifier;

    /**
     * Variant 1; the int flag becomes a boolean as flag != 0, and flags is narrowed to a byte.
     */
    public ComposableLambdaWrapper(Combinable modifier, ComposableLambdaImpl cacheStrategy, int flags, int flag) {
        this.variant = 1;
        this.modifier = modifier;
        this.content = cacheStrategy;
        this.flags = (byte) flags;
        this.flag = flag != 0;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        int flags = this.flags;
        FunctionBase content = this.content;
        // The boolean goes through an int because variant 1 takes it as an int argument while the
        // other calls take a boolean.
        int flag = this.flag ? 1 : 0;
        Combinable modifier = this.modifier;
        // The second argument is only unboxed as an Integer, so a non-Integer throws
        // ClassCastException; its value is never used.
        switch (variant) {
            case 0: {
                NoArgAction noArgAction = (NoArgAction) content;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changedFlags).intValue();
                // Each branch passes flags | 1 through updateChangedFlags, forcing bit 0 on;
                // stored flags 6, for example, become 7.
                ComposeContent.ActionItem(modifier, noArgAction, flag != 0, composer2, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            case 1: {
                ComposableLambdaImpl cacheStrategy = (ComposableLambdaImpl) content;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changedFlags).intValue();
                ErrorLogger3.CacheContent(modifier, cacheStrategy, composer2, RecomposeScopeImplKt.updateChangedFlags(flags | 1), flag);
                return unit;
            }
            default: {
                SuspendFunction2 suspendFunction2 = (SuspendFunction2) content;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changedFlags).intValue();
                FragmentUtils.ContentSlot(modifier, flag != 0, suspendFunction2, composer2, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
        }
    }

    public ComposableLambdaWrapper(Combinable modifier, NoArgAction noArgAction, boolean flag, int flags) {
        this.variant = 0;
        this.modifier = modifier;
        this.content = noArgAction;
        this.flag = flag;
        this.flags = (byte) flags;
    }

    public ComposableLambdaWrapper(Combinable modifier, boolean flag, SuspendFunction2 suspendFunction2, int flags) {
        this.variant = 2;
        this.modifier = modifier;
        this.flag = flag;
        this.content = suspendFunction2;
        this.flags = (byte) flags;
    }
}
