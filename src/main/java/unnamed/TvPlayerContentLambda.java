/*
 * Captures the fragment, player state, theme, navigation flags and callbacks at construction and,
 * each time invoke is called with a composer, passes them unchanged to the fragment's
 * ContentTransitionHost.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import ru.renritec.player.tv.TvPlayerFragment;

public final class TvPlayerContentLambda implements SuspendFunction2 {
    public final PlayerState state;
    public final PlayerTheme theme;
    public final boolean hasPrevious;
    public final boolean hasNext;
    public final boolean isFullscreen;
    public final OneArgFunction onPrevious;
    public final OneArgFunction onNext;
    public final NoArgAction onBack;
    public final TvPlayerFragment fragment;

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer)composerArg;
        // The flags come from a fixed constant through updateChangedFlags, not from the changed
        // argument, which invoke ignores.
        int flags = RecomposeScopeImplKt.updateChangedFlags(14352433);
        this.fragment.ContentTransitionHost(this.state, this.theme, this.hasPrevious, this.hasNext, this.isFullscreen, this.onPrevious, this.onNext, this.onBack, composer, flags);
        // Returns Unit because the composable call yields no value.
        return Unit.INSTANCE;
    }

    // The last argument is not used.
    public TvPlayerContentLambda(TvPlayerFragment fragment, PlayerState state, PlayerTheme theme, boolean hasPrevious, boolean hasNext, boolean isFullscreen, OneArgFunction onPrevious, OneArgFunction onNext, NoArgAction onBack, int changed) {
        // All captured values are final, so every invocation redraws with the values given at
        // construction.
        this.fragment = fragment;
        this.state = state;
        this.theme = theme;
        this.hasPrevious = hasPrevious;
        this.hasNext = hasNext;
        this.isFullscreen = isFullscreen;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.onBack = onBack;
    }
}
