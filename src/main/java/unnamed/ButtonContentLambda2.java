/*
 * Restart lambda for a clickable surface: it keeps every argument of one call so the same call can
 * be made again with a new composer. invoke passes the stored values to
 * EnumSerializers.clickableSurface and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ButtonContentLambda2 extends LambdaBase implements SuspendFunction2 {

    final NoArgAction onClick;
    final Combinable modifier;
    final NoArgAction onLongClick;
    final boolean enabled;
    final float tonalElevation;
    final f82 shape;
    final SurfaceColors colors;
    final SurfaceScale scale;
    final SurfaceBorder border;
    final d82 glow;
    final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
    final kotlin.jvm.functions.Function3 content;
    final int changed;
    final int changedSecond;
    final int defaultFlags;

    public ButtonContentLambda2(NoArgAction onClick, Combinable modifier, NoArgAction onLongClick, boolean enabled, float tonalElevation, f82 shape, SurfaceColors colors, SurfaceScale scale, SurfaceBorder border, d82 glow, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, kotlin.jvm.functions.Function3 content, int changed, int changedSecond, int defaultFlags) {
        // Arity 2 matches invoke's two arguments: a composer and a changed value.
        super(2);
        this.onClick = onClick;
        this.modifier = modifier;
        this.onLongClick = onLongClick;
        this.enabled = enabled;
        this.tonalElevation = tonalElevation;
        this.shape = shape;
        this.colors = colors;
        this.scale = scale;
        this.border = border;
        this.glow = glow;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changed = changed;
        this.changedSecond = changedSecond;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // The first mask has its lowest bit set before updateChangedFlags; the second mask only
        // goes through updateChangedFlags.
        EnumSerializers.clickableSurface(onClick, modifier, onLongClick, enabled, tonalElevation, shape, colors, scale, border, glow, interactionSource, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changedSecond), defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
