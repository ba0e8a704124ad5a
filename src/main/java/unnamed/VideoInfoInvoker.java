package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Captures every argument of one videoInfo call so that the composition can replay it with a new
 * composer. Each invoke passes the stored values through unchanged, apart from the two flag words.
 */
public final class VideoInfoInvoker implements SuspendFunction2 {
    public final InfoColors colors;
    public final int flags;
    public final LongCombiner icons;
    public final int changedBits;
    public final Combinable modifier;
    public final OneArgFunction onAuthorClick;
    public final OneArgFunction onFollow;
    public final ComposableLambdaImpl typography;
    public final StyleParams styleParams;

    public VideoInfoInvoker(StyleParams styleParams, Combinable modifier, OneArgFunction onAuthorClick, OneArgFunction onFollow, InfoColors colors, LongCombiner icons, ComposableLambdaImpl typography, int flags, int changedBits) {
        this.styleParams = styleParams;
        this.modifier = modifier;
        this.onAuthorClick = onAuthorClick;
        this.onFollow = onFollow;
        this.colors = colors;
        this.icons = icons;
        this.typography = typography;
        this.flags = flags;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The second argument must be a non-null Integer. It is only checked, never used.
        Composer2 composer = (Composer2) p0;
        ((Integer) p1).getClass();
        // Bit 0 of the stored flags is set before processing, and changedBits is processed without
        // alteration.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        int updatedChangedBits = RecomposeScopeImplKt.updateChangedFlags(changedBits);
        ViewUtils.videoInfo(styleParams, modifier, onAuthorClick, onFollow, colors, icons, typography, composer, updatedFlags, updatedChangedBits);
        return zff.a;
    }
}
