/*
 * Adapts three shimmer-loading composables to a two-argument function. invoke takes a Composer and
 * an Integer, uses the Integer only for a null check, and calls the function that mode selects
 * with the two stored bytes.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ModeInvoker implements kotlin.jvm.functions.Function2 {
    public final byte mode;
    public final byte firstArg;
    public final byte secondArg;

    /**
     * extra is accepted but not stored. first and second are narrowed to byte, so values outside
     * -128 to 127 wrap, and 200 becomes -56.
     */
    public ModeInvoker(int first, int second, int extra, byte mode) {
        this.mode = mode;
        firstArg = (byte) first;
        secondArg = (byte) second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte mode = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        byte second = this.secondArg;
        byte first = this.firstArg;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        switch (mode) {
            case 0:
                SharedUiKt.ShimmerLoaderCards(first, second, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 1:
                ComposeUtils4.shimmerLoaderList(first, second, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            // Any mode other than 0 and 1 shows the shorts cards.
            default:
                ComposeHelpers.showShimmerShortsCards(first, second, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
        }
    }
}
