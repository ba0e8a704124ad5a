/*
 * Restart callback for a composable screen. invoke takes a Composer and an Integer of changed
 * flags, null-checks the Integer, and calls ComposeHelpers2.screen with the captured content and
 * flags built from the constant 1. Both kind values take identical paths, and the int marker given
 * to the constructor is ignored.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
public final class ContentLambda implements SuspendFunction2 {
    public final byte kind;
    public final Content content;

    public ContentLambda(Content content, int marker, byte kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Content content = this.content;
        Composer composer = (Composer) firstArg;
        ((Integer) secondArg).getClass();
        switch (kind) {
            case 0:
                ComposeHelpers2.screen(content, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            default:
                ComposeHelpers2.screen(content, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
        }
    }
}
