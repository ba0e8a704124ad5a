/*
 * Holds the arguments of one composable call so the Compose runtime can invoke it again with a
 * Composer when the scope recomposes. invoke receives the Composer and an Integer and ignores the
 * Integer's value. It forwards the stored view state, callbacks, scope, dispatcher and four nf5
 * handlers to ComposeHelpers2.i. The kind byte selects a switch branch, but every branch makes the
 * same call and returns zff.a.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeActionLambda implements bg5 {
    /**
     * Selects the switch branch in invoke; any value other than 0 or 1 falls to the default
     * branch, which makes the same call.
     */
    public final byte kind;
    public final gu8 viewState;
    public final DestinationFactory callbacks;
    public final Modifier2 scope;
    public final ActionDispatcher dispatcher;
    public final nf5 onPrimary;
    public final nf5 onSecondary;
    public final nf5 onTertiary;
    public final nf5 onDismiss;
    /**
     * Changed-flag bits from the original call; invoke encodes them again on each call.
     */
    public final int flags;

    public ComposeActionLambda(gu8 viewState, DestinationFactory callbacks, Modifier2 scope, ActionDispatcher dispatcher, nf5 onPrimary, nf5 onSecondary, nf5 onTertiary, nf5 onDismiss, int flags, byte kind) {
        this.kind = kind;
        this.viewState = viewState;
        this.callbacks = callbacks;
        this.scope = scope;
        this.dispatcher = dispatcher;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;

        zff unit = zff.a;
        int flags = this.flags;

        switch (kind) {
            case 0: {
                // The first argument must be a Composer and the second an Integer; any other type
                // throws ClassCastException.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();

                int i;
                // ORing in bit 0 marks the call as forced before updateChangedFlags encodes the
                // flags again; for example, flags 6 becomes 7.
                i = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ComposeHelpers2.i(
                        viewState,
                        callbacks,
                        scope,
                        dispatcher,
                        onPrimary,
                        onSecondary,
                        onTertiary,
                        onDismiss,
                        composer,
                        i);
                // Returns the shared zff.a value, not any result from the composable call.
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();

                int i;
                i = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ComposeHelpers2.i(
                        viewState,
                        callbacks,
                        scope,
                        dispatcher,
                        onPrimary,
                        onSecondary,
                        onTertiary,
                        onDismiss,
                        composer,
                        i);
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();

                int i;
                i = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ComposeHelpers2.i(
                        viewState,
                        callbacks,
                        scope,
                        dispatcher,
                        onPrimary,
                        onSecondary,
                        onTertiary,
                        onDismiss,
                        composer,
                        i);
                return unit;
            }
        }
    }
}
