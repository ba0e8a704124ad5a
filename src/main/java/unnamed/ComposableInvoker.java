/*
 * Captures every argument of a ComposeUtils.ChapterTitle call so the call can be repeated later.
 * invoke treats its first argument as the composer and ignores the second. It recomputes the two
 * changed-flag words from the stored ones, then calls ChapterTitle again with all stored values.
 * It returns the constant zff.a in every case.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableInvoker implements SuspendFunction2 {
    public final Combinable stateHolder;
    public final ContentSource dataSource;
    public final ThemeConfig theme;
    public final long durationMillis;
    public final ia5 easing;
    public final long startTime;
    public final long endTime;
    public final byte flags;
    public final byte flagsMask;
    public final qp8 transition;
    public final float progress;
    public final ColorConfig colorScheme;
    public final ComposableLambdaImpl leadingSlot;
    public final ComposableLambdaImpl trailingSlot;
    public final int mask;
    public final int changedFlags;

    public ComposableInvoker(Combinable combinable, ContentSource contentSource, ThemeConfig themeConfig, long j, ia5 easing, long j2, long j3, int i, int i2, qp8 transition, float f, ColorConfig colorConfig, ComposableLambdaImpl cacheStrategy, ComposableLambdaImpl cacheStrategy2, int i3, int i4) {
        this.stateHolder = combinable;
        this.dataSource = contentSource;
        this.theme = themeConfig;
        this.durationMillis = j;
        this.easing = easing;
        this.startTime = j2;
        this.endTime = j3;
        // Narrowing to byte wraps values above 127, so an argument of 200 is stored as -56.
        this.flags = (byte) i;
        this.flagsMask = (byte) i2;
        this.transition = transition;
        this.progress = f;
        this.colorScheme = colorConfig;
        this.leadingSlot = cacheStrategy;
        this.trailingSlot = cacheStrategy2;
        this.mask = i3;
        this.changedFlags = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer2 composerP = (Composer2) obj;
        // Bit 0 is set on the first changed word before updateChangedFlags rewrites it. The second
        // word goes through the same function without that bit.
        int iY = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
        int iY2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
        ComposeUtils.ChapterTitle(this.stateHolder, this.dataSource, this.theme, this.durationMillis, this.easing, this.startTime, this.endTime, this.flags, this.flagsMask, this.transition, this.progress, this.colorScheme, this.leadingSlot, this.trailingSlot, composerP, iY, iY2);
        return zff.a;
    }
}
