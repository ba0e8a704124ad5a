/*
 * Holds every argument of one ComposeUiHelpers.RichErrorOutlinedTextFieldFull call so that call
 * can be replayed later with a fresh composer. invoke passes the stored values through in their
 * original order. It derives three flag words from the fields named widthHint, heightHint and
 * minLines via the Compose runtime's updateChangedFlags, and passes maxWidthHint last, unchanged.
 * The wrapper keeps no mutable state, so each invoke repeats an identical call apart from the
 * composer.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ControlLambdaWrapper implements SuspendFunction2 {
    public final ComponentState2 tfeState;
    public final OneArgFunction nf5Holder;
    public final Combinable startHolder, endHolder, centerHolder;
    public final boolean enabledFlag;
    public final TextStyle paddingHolder;
    public final SuspendFunction2 leadingContent, trailingContent;
    public final boolean readOnlyFlag;
    public final String label;
    public final float weight;
    public final TextStyle spacingHolder;
    public final byte maxLines;
    public final AlignmentHolder alignmentHolder;
    public final ShapeData borderHolder;
    public final SlotSet cornerHolder;
    public final boolean visibleFlag;
    public final int count;
    public final ColorScheme colorSchemeHolder;
    public final ContentScale contentScale;
    public final ImageHolder imageHolder;
    public final boolean activeFlag;
    public final TextRange rangeHolder;
    public final float startFraction, endFraction;
    /**
     * invoke uses these three only to build flag words through updateChangedFlags, never as
     * ordinary positional arguments.
     */
    public final int widthHint, heightHint, minLines;
    /**
     * Forwarded unchanged as the final argument, after the three derived flag words.
     */
    public final int maxWidthHint;

    /**
     * Parameter order matches the forwarding order in invoke, so a new argument has to be added at
     * the same position in both places.
     */
    public ControlLambdaWrapper(
            final ComponentState2 tfeState,
            final OneArgFunction nf5Holder,
            final Combinable startHolder,
            final Combinable endHolder,
            final Combinable centerHolder,
            final boolean enabledFlag,
            final TextStyle paddingHolder,
            final SuspendFunction2 leadingContent,
            final SuspendFunction2 trailingContent,
            final boolean readOnlyFlag,
            final String label,
            final float weight,
            final TextStyle spacingHolder,
            final int maxLines,
            final AlignmentHolder alignmentHolder,
            final ShapeData borderHolder,
            final SlotSet cornerHolder,
            final boolean visibleFlag,
            final int count,
            final ColorScheme colorSchemeHolder,
            final ContentScale contentScale,
            final ImageHolder imageHolder,
            final boolean activeFlag,
            final TextRange rangeHolder,
            final float startFraction,
            final float endFraction,
            final int widthHint,
            final int heightHint,
            final int minLines,
            final int maxWidthHint
    ) {
        this.tfeState = tfeState;
        this.nf5Holder = nf5Holder;
        this.startHolder = startHolder;
        this.endHolder = endHolder;
        this.centerHolder = centerHolder;
        this.enabledFlag = enabledFlag;
        this.paddingHolder = paddingHolder;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.readOnlyFlag = readOnlyFlag;
        this.label = label;
        this.weight = weight;
        this.spacingHolder = spacingHolder;
        // Narrowed to a byte: values outside -128..127 wrap, for example 300 becomes 44, and
        // invoke forwards the narrowed value.
        this.maxLines = (byte) maxLines;
        this.alignmentHolder = alignmentHolder;
        this.borderHolder = borderHolder;
        this.cornerHolder = cornerHolder;
        this.visibleFlag = visibleFlag;
        this.count = count;
        this.colorSchemeHolder = colorSchemeHolder;
        this.contentScale = contentScale;
        this.imageHolder = imageHolder;
        this.activeFlag = activeFlag;
        this.rangeHolder = rangeHolder;
        this.startFraction = startFraction;
        this.endFraction = endFraction;
        this.widthHint = widthHint;
        this.heightHint = heightHint;
        this.minLines = minLines;
        this.maxWidthHint = maxWidthHint;
    }

    /**
     * The second argument must be an Integer or the cast throws ClassCastException; its value is
     * otherwise ignored.
     */
    @Override
    public final Object invoke(final Object composer, final Object int2) {
        ((Integer) int2).intValue();
        // Bit 0 is forced on before updateChangedFlags, while the other two words pass through
        // unmodified.
        final int v = RecomposeScopeImplKt.updateChangedFlags(this.widthHint | 1);
        final int v0 = RecomposeScopeImplKt.updateChangedFlags(this.heightHint);
        final int v1 = RecomposeScopeImplKt.updateChangedFlags(this.minLines);
        // The first argument must be a Composer, or the cast throws ClassCastException.
        ComposeUiHelpers.RichErrorOutlinedTextFieldFull(
                this.tfeState,
                this.nf5Holder,
                this.startHolder,
                this.endHolder,
                this.centerHolder,
                this.enabledFlag,
                this.paddingHolder,
                this.leadingContent,
                this.trailingContent,
                this.readOnlyFlag,
                this.label,
                this.weight,
                this.spacingHolder,
                this.maxLines,
                this.alignmentHolder,
                this.borderHolder,
                this.cornerHolder,
                this.visibleFlag,
                this.count,
                this.colorSchemeHolder,
                this.contentScale,
                this.imageHolder,
                this.activeFlag,
                this.rangeHolder,
                this.startFraction,
                this.endFraction,
                (Composer) composer,
                v,
                v0,
                v1,
                this.maxWidthHint
        );
        // Returns Unit.INSTANCE whatever the rendered call does.
        return Unit.INSTANCE;
    }
}
