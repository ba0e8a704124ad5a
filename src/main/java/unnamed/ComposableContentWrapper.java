/*
 * Captures every argument of a UiHelpers5.Button call so the button can be run again later as a
 * two-argument function taking a Composer and an Integer. invoke casts the first argument to a
 * Composer and reads the second only to force its cast. It then derives fresh changed flags from
 * the stored flags and forwards every captured value, the mask included, to UiHelpers5.Button,
 * returning Unit.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableContentWrapper implements SuspendFunction2 {
    public final NoArgAction action;
    public final Combinable state;
    public final boolean enabled;
    public final suc scope;
    public final ButtonConfig config;
    public final ButtonTheme theme;
    public final ImageHolder navigator;
    public final androidx.compose.foundation.interaction.MutableInteractionSource store;
    public final ComposableLambdaImpl sink;
    public final int flags;
    public final byte mask;

    public ComposableContentWrapper(NoArgAction action, Combinable state, boolean enabled, suc scope, ButtonConfig config, ButtonTheme theme, ImageHolder navigator, androidx.compose.foundation.interaction.MutableInteractionSource store, ComposableLambdaImpl sink, int flags, int mask) {
        this.action = action;
        this.state = state;
        this.enabled = enabled;
        this.scope = scope;
        this.config = config;
        this.theme = theme;
        this.navigator = navigator;
        this.store = store;
        this.sink = sink;
        this.flags = flags;
        // The int mask is narrowed, so only its low 8 bits survive; 0x1FF, for example, is stored
        // as the byte 0xFF.
        this.mask = (byte) mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // OR-ing 1 sets bit 0 of the stored flags before ChangedFlagsUtil.updateFlags derives the
        // changed value.
        int changed = ChangedFlagsUtil.updateFlags(this.flags | 1);
        UiHelpers5.Button(this.action, this.state, this.enabled, this.scope, this.config, this.theme, this.navigator, this.store, this.sink, composer, changed, this.mask);
        return kotlin.Unit.INSTANCE;
    }
}
