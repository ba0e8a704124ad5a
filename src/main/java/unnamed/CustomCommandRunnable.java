/*
 * Runs one predefined custom command from a session controller. It first checks that the
 * controller is still connected, then converts the command. It then answers with an error code,
 * forwards a session command, or turns the command into a player action. Error results go back
 * through SessionStub.sendResult together with the sequence number.
 */
package unnamed;

public final class CustomCommandRunnable implements Runnable {
    public final SessionStub stub;

    public final SessionController controller;

    public final CustomSessionCommand command;

    public final androidx.media3.session.c session;

    public final int sequenceNumber;

    public final PlaybackCallback2 callback;

    public CustomCommandRunnable(SessionStub stub, SessionController controller, CustomSessionCommand command, androidx.media3.session.c session, int sequenceNumber, PlaybackCallback2 callback) {
        this.stub = stub;
        this.controller = controller;
        this.command = command;
        this.session = session;
        this.sequenceNumber = sequenceNumber;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CustomSessionCommand command = this.command;
        String customAction = command.customAction;
        androidx.media3.session.c session = this.session;
        int sequenceNumber = this.sequenceNumber;
        SessionStub stub = this.stub;
        LiveDataMerger connectedControllers = stub.connectedControllers;
        SessionController controller = this.controller;
        // A controller that has disconnected in the meantime gets no reply.
        if (!connectedControllers.isConnected(controller)) {
            return;
        }
        PredefinedCommand predefined;
        try {
            predefined = PredefinedCommand.fromSessionCommand(command);
        } catch (RuntimeException runtimeException) {
            LogUtil.warnWithCause("Failed to convert predefined custom command: " + customAction, runtimeException);
            SessionStub.sendResult(session, controller, sequenceNumber, new CommandResult(-3));
            return;
        }
        Object argument = predefined.argument;
        int playerCommand = predefined.playerCommand;
        if (!predefined.isAvailable()) {
            LogUtil.warn("Can't execute predefined custom command: " + customAction);
            SessionStub.sendResult(session, controller, sequenceNumber, new CommandResult(-6));
            return;
        }
        CustomSessionCommand sessionCommand = predefined.sessionCommand;
        boolean play = false;
        if (sessionCommand != null) {
            // A predefined command that carries its own session command must use code 40010,
            // otherwise the argument check fails before dispatch.
            Checks.checkArgument(sessionCommand.commandCode == 40010);
            SessionCallbackAdapter adapter = new SessionCallbackAdapter(predefined);
            ResultWrapper task = new ResultWrapper(adapter, (byte) 12);
            stub.dispatchSessionCommand(callback, sequenceNumber, null, 40010, task);
            return;
        }
        WrappedPlayer player = session.t;
        // Without an explicit argument, command 1 plays only when playback is not already requested.
        if (playerCommand == 1) {
            if (argument == null) {
                if (!player.getPlayWhenReady()) {
                    play = true;
                }
            } else {
                play = (Boolean) argument;
            }
        }
        if (play) {
            stub.handlePlayRequest(controller, sequenceNumber);
        } else if (playerCommand == 31) {
            // Command 31 expects a MediaItemEntry argument and chains a provider step with a
            // follow-up action before dispatch.
            MediaItemEntry mediaItem = (MediaItemEntry) argument;
            MediaItemProvider provider = new MediaItemProvider((byte) 1, mediaItem, true);
            ActionDispatcher3 dispatcher = new ActionDispatcher3((byte) 21);
            ChainedAction chained = new ChainedAction(provider, dispatcher, (byte) 22);
            stub.dispatchPlayerCommand(controller, sequenceNumber, 31, new ResultWrapper(chained, (byte) 12));
        } else {
            stub.dispatchPlayerCommand(controller, sequenceNumber, playerCommand, SessionStub.wrapTask(new SessionCallbackAdapter(predefined)));
        }
        // Reached only after a play request or a player-command dispatch. Each early return above
        // skips it.
        connectedControllers.finishCommand(controller);
    }
}
