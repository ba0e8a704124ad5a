/*
 * Exposes one custom media-session command and handles it in a fixed order. First it sets the
 * bound ExoPlayer's pause-at-end-of-items flag from the command's boolean extra. Next it calls
 * send on every player message kept from earlier calls. Then, only when the extra is true, it
 * creates new messages aimed at a ComponentCallback on the main looper and keeps them for later
 * calls. The handler always returns a Bundle2 built from 0, and binding adds this object as a
 * listener on the session player.
 */
package unnamed;

import android.os.Bundle;
import android.os.Looper;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.renritec.player.mediasession.PlaybackService;

public final class EndScreenCommand
extends PlaybackComponent
implements PlayerListener {
    public final List commands;
    public final ArrayList pendingMessages = new ArrayList();

    public EndScreenCommand() {
        // The command carries no extras of its own, and the list built from it is what
        // getCustomCommands returns.
        SessionCommand sessionCommand = new SessionCommand(Bundle.EMPTY, "command_end_screen_available");
        this.commands = ArrayUtils.listOf(sessionCommand);
    }

    @Override
    public final Bundle2 createFailedResult(SessionCommand sessionCommand, CommandExecutor commandExecutor) {
        // Bundle.getBoolean returns false for a missing key, so a command without the extra is
        // handled as disabled (0).
        int enabled = sessionCommand.extras.getBoolean("param_end_screen_enabled") ? 1 : 0;
        PlayerInterface delegate = ((PlaylistForwardingPlayer)this.getSessionState()).delegate;
        ExoPlayer player = null;
        // Only an ExoPlayer delegate gets the flag update. With any other player that step is
        // skipped, but the steps after it still run.
        ExoPlayer currentPlayer = delegate instanceof ExoPlayer ? (ExoPlayer)delegate : null;
        if (currentPlayer != null) {
            PlayerImpl playerImpl = (PlayerImpl)currentPlayer;
            playerImpl.verifyApplicationThread();
            // The internal player is messaged only when the flag actually changes, with the new
            // value 1 or 0 as the message argument.
            if ((playerImpl.pauseAtEndOfItems ? 1 : 0) != enabled) {
                playerImpl.pauseAtEndOfItems = enabled != 0;
                playerImpl.internalPlayer.handler.obtainMessage(23, enabled, 0).sendToTarget();
            }
        }
        // Messages stored by earlier calls are sent again before any new ones are created.
        Iterator iterator = this.pendingMessages.iterator();
        while (iterator.hasNext()) {
            ((PlayerMessage)iterator.next()).send();
        }
        if (enabled != 0) {
            PlayerInterface current = ((PlaylistForwardingPlayer)this.getSessionState()).delegate;
            if (current instanceof ExoPlayer) {
                player = (ExoPlayer)current;
            }
            if (player != null) {
                // The loop bound is the current item index. With the player on item 3, messages
                // are made for indices 0, 1 and 2, and at index 0 none are made.
                int count = ((PlayerBase)player).getCurrentMediaItemIndex();
                for (int i = 0; i < count; ++i) {
                    ComponentCallback callback = new ComponentCallback(this, (byte)24);
                    PlayerImpl playerImpl = (PlayerImpl)player;
                    playerImpl.verifyApplicationThread();
                    PlayerMessage message = playerImpl.createMessage(callback);
                    Looper mainLooper = Looper.getMainLooper();
                    // PlayerMessage setters require the message to be unsent, and checkState
                    // throws otherwise. That is why the looper, position and delete flag are all
                    // set before deliver is called.
                    Checks.checkState(!message.isSent);
                    message.looper = mainLooper;
                    message.setPositionWithIndex(i);
                    Checks.checkState(!message.isSent);
                    message.deleteAfterDelivery = false;
                    message.deliver();
                    this.pendingMessages.add(message);
                }
            }
        }
        return new Bundle2(0);
    }

    @Override
    public final List getCustomCommands() {
        return this.commands;
    }

    @Override
    public final void onSessionBound(PlaybackService playbackService, SessionPlayer sessionPlayer) {
        // getClass makes a null player throw NullPointerException before the cast to
        // PlaylistForwardingPlayer.
        sessionPlayer.getClass();
        ((PlaylistForwardingPlayer)sessionPlayer).addListener(this);
    }
}
