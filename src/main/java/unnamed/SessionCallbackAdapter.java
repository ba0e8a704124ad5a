/*
 * Routes two callback interfaces to one InvalidateHandler. Consumed values go to its handle
 * method, and commands are answered with an already-completed result.
 */
package unnamed;

import java.util.Objects;

public final class SessionCallbackAdapter implements CommandHandler, ValueConsumer {
    public final InvalidateHandler onCommand;

    public SessionCallbackAdapter(InvalidateHandler onCommand) {
        this.onCommand = onCommand;
    }

    @Override
    public final void accept(final Object error) {
        InvalidateHandler onComplete = onCommand;
        // The consumed object must be a PlayerError, or the cast throws ClassCastException.
        onComplete.handle((PlayerError) error);
    }

    @Override
    public final Object handleCommand(androidx.media3.session.c session, ControllerHandle controllerInfo, int customLayoutSlot) {
        // onCommand.currentPlayer must be non-null and a MediaPlayerBridge, or this throws before
        // the session is touched.
        Object player = Objects.requireNonNull(onCommand.currentPlayer);
        MediaPlayerBridge bridge = (MediaPlayerBridge) player;
        RequestHandler handler = session.e;
        session.t(controllerInfo);
        Objects.requireNonNull(handler);
        // Every call completes with the same CommandResult code; customLayoutSlot is not read.
        CommandResult result = new CommandResult(-6);
        return new CompletedFuture(result);
    }
}
