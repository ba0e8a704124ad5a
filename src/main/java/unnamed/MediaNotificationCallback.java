/*
 * Reacts to player and session events for a MediaSessionService: a change in available commands,
 * stop, resume and finish each end in a call to the service's h for the held session. A custom
 * command reporting a dismissed notification marks that session's notification state as dismissed.
 */
package unnamed;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Futures;
import androidx.media3.session.SessionCommand;

import android.os.Bundle;

import androidx.media3.session.MediaSessionService;

public final class MediaNotificationCallback implements ResultCallbacks, PlayerListener {
    public final NotificationController controller;
    public final MediaSessionService service;
    public final androidx.media3.session.MediaSession session;

    public MediaNotificationCallback(NotificationController controller, MediaSessionService service, androidx.media3.session.MediaSession session) {
        this.controller = controller;
        this.service = service;
        this.session = session;
    }

    @Override
    public final void onAvailableCommandsChanged(PlayerControls2 player, BitMaskWrapper1 availableCommands) {
        // If the new command set contains none of these four bits, nothing is called.
        int[] events = {4, 5, 14, 0};
        BitArray bitArray = availableCommands.bits;
        if (bitArray.containsAny(events)) {
            this.service.h(this.session, false);
        }
    }

    @Override
    public final void onStop() {
        this.service.h(this.session, false);
    }

    @Override
    public final void onResume() {
        this.service.h(this.session, false);
    }

    @Override
    public final void onFinish() {
        MediaSessionService mediaSessionService = this.service;
        // i runs only when e returns true for the session; h runs in both cases, after it.
        if (mediaSessionService.e(this.session)) {
            mediaSessionService.i(this.session);
        }
        mediaSessionService.h(this.session, false);
    }

    @Override
    public final ListenableFuture onCreateResult(ConnectionHolder controller, SessionCommand customCommand, Bundle args) {
        atc sessionError;
        // Only the notification-dismissed action is handled; any other custom action gets an atc
        // built from -6 instead of 0.
        if (customCommand.customAction.equals("androidx.media3.session.NOTIFICATION_DISMISSED_EVENT_KEY")) {
            SessionNotificationState state = (SessionNotificationState) this.controller.sessionStates.get(this.session);
            // A session with no entry in the controller's map is skipped, but the result is still
            // built from 0.
            if (state != null) {
                state.dismissed = true;
            }
            sessionError = new atc(0);
        } else {
            sessionError = new atc(-6);
        }
        // The result is returned as an already completed future, so callers never wait on it.
        return Futures.immediateFuture(sessionError);
    }
}
