/*
 * Captures the arguments of one of two composable calls and replays them when the composer invokes
 * it with a changed mask. The kind set by the constructor chooses between ShapeContainer and
 * PanelButton. Depending on that kind, argument and callback hold either a ShapeSpec and a content
 * lambda or a text and a click action.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class DelegatingLambda2 implements SuspendFunction2 {
    public final Combinable modifier;
    public final Object argument;
    public final xf5 callback;
    public final boolean enabled;
    public final int flags;
    public final byte mode;
    public final byte kind;

    public DelegatingLambda2(Combinable modifier, ShapeSpec shape, boolean enabled, ComposableLambdaImpl content, int flags, int mode) {
        this.kind = 0;
        this.modifier = modifier;
        this.argument = shape;
        this.enabled = enabled;
        this.callback = content;
        this.flags = flags;
        // Narrowed to a byte, so values above 127 wrap: 200 is stored as -56.
        this.mode = (byte)mode;
    }

    public DelegatingLambda2(String text, NoArgAction onClick, Combinable modifier, boolean enabled, int flags, int mode) {
        this.kind = 1;
        this.argument = text;
        this.callback = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.flags = flags;
        this.mode = (byte)mode;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        byte kind = this.kind;
        final zff unit = zff.a;
        final int flags = this.flags;
        final xf5 callback = this.callback;
        final Object argument = this.argument;
        switch (kind) {
            case 0: {
                final ShapeSpec shape = (ShapeSpec) argument;
                final ComposableLambdaImpl content = (ComposableLambdaImpl) callback;
                final Composer2 composer2 = (Composer2) composer;
                ((Integer) changed).getClass();
                final int updatedFlags = ChangedFlags.update(flags | 1);
                ShapeContainerKt.ShapeContainer(modifier, shape, this.enabled, content, composer2, updatedFlags, mode);
                return unit;
            }
            // Any kind other than 0 is treated as the panel button variant.
            default: {
                final String text = (String) argument;
                final NoArgAction onClick = (NoArgAction) callback;
                final Composer2 composer2 = (Composer2) composer;
                ((Integer) changed).getClass();
                final int updatedFlags = ChangedFlags.update(flags | 1);
                AppUtils.PanelButton(text, onClick, modifier, this.enabled, composer2, updatedFlags, mode);
                return unit;
            }
        }
    }
}
