/*
 * Creates a new DelegatingHandler on each call from the given player state and scope, and every
 * handler shares the one CommandSink passed in at construction.
 */
package unnamed;

public final class DelegatingFactory implements HandlerFactory {

    public final CommandSink commandSink;

    @Override
    public final Annotation2 create(PlayerState subscriberState, CoroutineScopeHolder coroutineScope) {
        return new DelegatingHandler(subscriberState, coroutineScope, commandSink);
    }

    public DelegatingFactory(CommandSink commandSink) {
        this.commandSink = commandSink;
    }
}
