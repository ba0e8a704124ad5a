/*
 * A two-argument callback that holds every argument of one drawSurface call and replays it when
 * invoked. invoke casts the first argument to ComposerRef and reads the second as a Number without
 * using its value. It then calls SurfaceImplKt.drawSurface with the stored fields and that
 * composer, and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ContentLambda2 extends LambdaBase implements TwoArgFunction {

    final ModifierChain modifier;
    final boolean selected;
    final boolean enabled;
    final ShapeSpec shape;
    final long color;
    final long contentColor;
    final float scale;
    final BorderSpec border;
    final GlowSpec glow;
    final float tonalElevation;
    final InteractionSourceRef interactionSource;
    final ComposableContent content;
    final int changed;
    final int changed1;
    final int defaultValue;

    public ContentLambda2(ModifierChain modifier, boolean selected, boolean enabled, ShapeSpec shape, long color, long contentColor, float scale, BorderSpec border, GlowSpec glow, float tonalElevation, InteractionSourceRef interactionSource, ComposableContent content, int changed, int changed1, int defaultValue) {
        super(2);
        this.modifier = modifier;
        this.selected = selected;
        this.enabled = enabled;
        this.shape = shape;
        this.color = color;
        this.contentColor = contentColor;
        this.scale = scale;
        this.border = border;
        this.glow = glow;
        this.tonalElevation = tonalElevation;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object invoke(Object arguments, Object slotTableData) {
        var arguments1 = (ComposerRef) arguments;
        ((Number) slotTableData).intValue();
        // The first changed mask gets its lowest bit set before it goes through
        // ChangedFlags.update, so 6 becomes 7. The second mask goes through update unchanged, and
        // defaultValue is passed as stored.
        SurfaceImplKt.drawSurface(this.modifier, this.selected, this.enabled, this.shape, this.color, this.contentColor, this.scale, this.border, this.glow, this.tonalElevation, this.interactionSource, this.content, arguments1, ChangedFlags.update(this.changed | 1), ChangedFlags.update(this.changed1), this.defaultValue);
        return Unit.INSTANCE;
    }
}
