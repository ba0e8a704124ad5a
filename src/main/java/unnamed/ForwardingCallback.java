/*
 * One-argument callback that hands a Handler2 first to the host's accept and then, if one is set,
 * to the host's callback, returning Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ForwardingCallback extends LambdaBase implements OneArgFunction {
    final ItemHost $host;

    public ForwardingCallback(ItemHost itemHost) {
        super(1);
        this.$host = itemHost;
    }

    @Override
    public final Object invoke(Object obj) {
        Handler2 botHandler = (Handler2) obj;
        this.$host.accept(botHandler);
        // The callback is read after accept runs, so a callback set during accept is the one
        // invoked.
        OneArgFunction oneArgFunction = this.$host.callback;
        if (oneArgFunction != null) {
            oneArgFunction.invoke(botHandler);
        }
        return Unit.INSTANCE;
    }
}
