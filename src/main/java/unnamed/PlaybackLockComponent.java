/*
 * Adds playback locking to a media session. It offers three custom commands, builds a PlaybackLock
 * over the player when the session is bound, and applies lock, unlock and unlock-all requests to
 * that lock's identifier set. onSessionBound must run before commands arrive, because while
 * lockManager is null every command is ignored. onStop detaches the lock from the player's
 * listeners and cancels the launched job.
 */
package unnamed;

import android.os.BaseBundle;

import java.util.List;

import ru.renritec.player.mediasession.PlaybackService;

public final class PlaybackLockComponent extends PlaybackComponent {

    public static final int DEFAULT_FLAGS = 0;

    public PlaybackLock lockManager;
    public ErrorLoggingHandler job;

    /**
     * These action strings must match the case labels in createFailedResult exactly, or a command
     * is offered but does nothing.
     */
    public final List<SessionCommand> commands = ArrayUtils.toList(new SessionCommand[]{Factories.createCommand("COMMAND_PLAYBACK_LOCK"), Factories.createCommand("COMMAND_PLAYBACK_UNLOCK"), Factories.createCommand("COMMAND_PLAYBACK_UNLOCK_ALL")});

    @Override
    public final List<SessionCommand> getCustomCommands() {

        return commands;
    }

    @Override
    public final void onSessionBound(PlaybackService playbackService, SessionPlayer player) {

        lockManager = new PlaybackLock(player);
        // Launches PlaybackLockBlock in the service's scope and keeps the returned job so that
        // onStop can cancel it.
        job = CoroutineLauncher.launch(playbackService.scope, null, null, new PlaybackLockBlock(this, null), 3);
    }

    @Override
    public final Bundle2 createFailedResult(SessionCommand sessionCommand, CommandExecutor commandExecutor) {
        String identifier;
        boolean shouldResumePlaybackAfterUnlock;
        BaseBundle extras = sessionCommand.extras;
        // getString returns null when the key is absent, so the identifier may be null.
        identifier = extras.getString("LOCK_IDENTIFIER_KEY");
        // Resuming after an unlock happens only when the caller sets this flag, and it defaults to
        // false.
        shouldResumePlaybackAfterUnlock = extras.getBoolean("START_PLAYBACK_KEY", false);

        // A null customAction makes the string switch throw NullPointerException. An action
        // matching no case changes nothing and still reaches the same result.
        switch (sessionCommand.customAction) {
            case "COMMAND_PLAYBACK_LOCK":
                PlaybackLock manager = lockManager;
                if (manager != null) {
                    manager.locks.add(identifier);
                    manager.refresh();
                    SessionPlayerImpl player = (SessionPlayerImpl) manager.container;
                    // The player is both paused and has playWhenReady cleared. The cast requires
                    // the container to be a SessionPlayerImpl.
                    player.pause();
                    player.setPlayWhenReady(false);
                }
                break;

            case "COMMAND_PLAYBACK_UNLOCK":
                PlaybackLock unlockManager = lockManager;
                if (unlockManager != null) {
                    unlockManager.locks.remove(identifier);
                    unlockManager.refresh();
                    if (shouldResumePlaybackAfterUnlock) {
                        SessionPlayer container = unlockManager.container;
                        // Playback resumes only when the caller asked for it and isLocked()
                        // reports false after the removal, so a lock held under another identifier
                        // can keep it stopped.
                        if (!unlockManager.isLocked()) {
                            SessionPlayerImpl resumedPlayer = (SessionPlayerImpl) container;
                            // prepare is called first, and then playWhenReady is set to true.
                            resumedPlayer.prepare();
                            resumedPlayer.setPlayWhenReady(true);
                        }
                    }
                }
                break;

            case "COMMAND_PLAYBACK_UNLOCK_ALL":
                PlaybackLock unlockAllManager = lockManager;
                if (unlockAllManager != null) {
                    // Clears every identifier at once, and resuming still depends on isLocked()
                    // afterwards.
                    unlockAllManager.locks.clear();
                    unlockAllManager.refresh();
                    if (shouldResumePlaybackAfterUnlock) {
                        SessionPlayer container = unlockAllManager.container;
                        if (!unlockAllManager.isLocked()) {
                            SessionPlayerImpl resumedPlayer = (SessionPlayerImpl) container;
                            resumedPlayer.prepare();
                            resumedPlayer.setPlayWhenReady(true);
                        }
                    }
                }
                break;
        }

        // Whatever the command, every path returns a new Bundle2(0).
        return new Bundle2(0);
    }


    @Override
    public final void onStop() {
        PlaybackLock manager = lockManager;
        // The cast again requires the container to be a SessionPlayerImpl, and the lock itself is
        // passed as the listener to remove.
        if (manager != null) {
            ((SessionPlayerImpl) manager.container).removeListener(manager);
        }

        ActiveJob activeJob = job;
        if (activeJob != null) {
            // Neither field is cleared, so a second onStop repeats the listener removal and the
            // cancel.
            activeJob.cancel(null);
        }
    }

}
