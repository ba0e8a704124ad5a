/*
 * Deferred render call that captures the arguments for ComposeHelpers.renderContent and replays
 * them each time it is invoked with a composer, returning Unit.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DeferredCall2 implements Lambda2 {
    public final ViewOwner owner;
    public final Lambda0 callback;
    public final Lambda1 scopeFactory;
    public final Lambda1 fallbackFactory;
    public final ViewDispatcher dispatcher;
    public final ViewContext context;
    public final float scale;
    public final boolean enabled;
    public final String tag;

    public DeferredCall2(ViewContext viewContext, ViewOwner viewOwner, Lambda1 scopeFactory, ViewDispatcher dispatcher, boolean isEnabled, String tag, Lambda0 callbackFn, Lambda1 fallbackFactory, float scale, int i) {
        this.context = viewContext;
        this.owner = viewOwner;
        this.scopeFactory = scopeFactory;
        this.dispatcher = dispatcher;
        this.enabled = isEnabled;
        this.tag = tag;
        this.callback = callbackFn;
        this.fallbackFactory = fallbackFactory;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The first argument must be a ComposerState, otherwise the cast throws
        // ClassCastException.
        ComposerState composer = (ComposerState) p0;
        ((Integer) p1).getClass();
        // The changed flags handed on come from the fixed mask 49 through the Compose runtime's
        // updateChangedFlags rather than from the second argument, so every invocation renders
        // with the same flags.
        int y = RecomposeScopeImplKt.updateChangedFlags(49);

        ComposeHelpers.renderContent(
                this.context, this.owner, this.scopeFactory, this.dispatcher,
                this.enabled, this.tag, this.callback, this.fallbackFactory,
                this.scale, composer, y
        );
        return Unit.INSTANCE;
    }
}
