/*
 * Captures the arguments of one TextUtils2.renderTextField2 call so it can be replayed with a
 * fresh composer. invoke forwards the twelve stored slot and state values, then the composer, then
 * two flag words derived from minHeight and maxHeight through updateChangedFlags. Holds no mutable
 * state.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SlotLambdaWrapper implements SuspendFunction2 {
    public final FixedPaddingValues density;
    /**
     * Used only as a flag input in invoke, with bit 0 forced on, and never passed as a height.
     */
    public final int minHeight;
    public final int maxHeight;
    public final Function3 arrangement;
    public final SuspendFunction2 contentPadding;
    public final SuspendFunction2 leadingContent;
    public final SuspendFunction2 trailingContent;
    public final SuspendFunction2 itemContent;
    public final SuspendFunction2 emptyContent;
    public final SuspendFunction2 overlay;
    public final ItemsProvider layoutState;
    public final FloatStateWrapper contentColor;
    public final SuspendFunction2 background;
    public final ComposableLambdaImpl shape;

    /**
     * Constructor order differs from field declaration order: leadingContent comes first and
     * density, minHeight and maxHeight last, matching the argument order invoke uses for
     * renderTextField2.
     */
    public SlotLambdaWrapper(
            final SuspendFunction2 leadingContent,
            final SuspendFunction2 trailingContent,
            final Function3 arrangement,
            final SuspendFunction2 contentPadding,
            final SuspendFunction2 itemContent,
            final SuspendFunction2 emptyContent,
            final SuspendFunction2 overlay,
            final ItemsProvider layoutState,
            final FloatStateWrapper contentColor,
            final ComposableLambdaImpl shape,
            final SuspendFunction2 background,
            final FixedPaddingValues density,
            final int minHeight,
            final int maxHeight
    ) {
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.arrangement = arrangement;
        this.contentPadding = contentPadding;
        this.itemContent = itemContent;
        this.emptyContent = emptyContent;
        this.overlay = overlay;
        this.layoutState = layoutState;
        this.contentColor = contentColor;
        this.shape = shape;
        this.background = background;
        this.density = density;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
    }

    @Override
    public final Object invoke(Object composer, Object int2) {
        ((Integer) int2).intValue();
        int v = RecomposeScopeImplKt.updateChangedFlags(this.minHeight | 1);
        final int v0 = RecomposeScopeImplKt.updateChangedFlags(this.maxHeight);
        // The composer argument must be a Composer instance or the cast throws ClassCastException.
        TextUtils2.renderTextField2(
                this.leadingContent,
                this.trailingContent,
                this.arrangement,
                this.contentPadding,
                this.itemContent,
                this.emptyContent,
                this.overlay,
                this.layoutState,
                this.contentColor,
                this.shape,
                this.background,
                this.density,
                (Composer) composer,
                v,
                v0
        );
        // Returns Unit.INSTANCE regardless of what was rendered.
        return Unit.INSTANCE;
    }

}
