/*
 * Reacts when a connected client receives a new set of player commands. It stores them and
 * recomputes the available commands as their intersection with the session's player commands. When
 * the available commands change, it rebuilds the custom layout and button preferences and queues
 * an event. Then, on the application handler's thread, it notifies the listener when the custom
 * layout changed. invoke passes the same commands to a PlayerListener.
 */
package unnamed;

import android.os.Looper;

import java.util.Objects;

public final class SessionUpdateListener implements ClientReadyListener, Action2 {
    public final androidx.media3.session.SessionCommands target;

    public SessionUpdateListener(androidx.media3.session.SessionCommands target) {
        this.target = target;
    }

    @Override
    public void onClientReady(ClientConnection ew) {
        ConnectionHolder listenerSet = ew.controller;

        // A disconnected client or an unchanged command set returns early, so nothing is
        // recomputed or queued.
        if (!ew.isConnected()) {
            return;
        }

        if (Objects.equals(ew.playerCommands, target)) {
            return;
        }

        ew.playerCommands = target;

        // Keeps the previous available commands so that the test below compares the old set with
        // the new one.
        androidx.media3.session.SessionCommands configSnapshot = ew.availableCommands;
        ew.availableCommands = ew.intersect(ew.sessionPlayerCommands, target);

        boolean videoFormatChanged;
        boolean audioFormatChanged = videoFormatChanged = false;

        if (!ew.availableCommands.equals(configSnapshot)) {
            ButtonList oldEnabledTracks = ew.customLayout;
            ButtonList oldDisabledTracks = ew.buttonPreferences;
            ew.customLayout = ClientConnection.resolveCustomLayout(ew.declaredLayout, ew.declaredPreferences, ew.sessionCommands, ew.availableCommands, ew.extras);
            ew.buttonPreferences = ClientConnection.resolveButtonPreferences(ew.customLayout, ew.declaredPreferences, ew.extras, ew.sessionCommands, ew.availableCommands, ew.currentFlags());
            // audioFormatChanged records a change in the custom layout and videoFormatChanged a
            // change in the button preferences; both stay false when the available commands did
            // not change.
            audioFormatChanged = !ew.customLayout.equals(oldEnabledTracks);
            videoFormatChanged = !ew.buttonPreferences.equals(oldDisabledTracks);
            ew.listeners.queueEvent(13, new ClientEventAction(ew, (byte) 1));
        }

        if (videoFormatChanged) {
            listenerSet.getClass();
            // checkState fails unless the current looper is the application handler's looper.
            boolean condition = Looper.myLooper() == listenerSet.applicationHandler.getLooper();
            Assertions.checkState(condition);
            listenerSet.listener.getClass();
        }

        if (audioFormatChanged) {
            listenerSet.getClass();
            boolean condition = Looper.myLooper() != listenerSet.applicationHandler.getLooper() ? false : true;
            Assertions.checkState(condition);
            listenerSet.listener.onCustomLayoutChanged();
        }
    }

    @Override
    public void invoke(Object listener) {
        PlayerListener listener2 = (PlayerListener) listener;
        listener2.getClass();
        listener2.onAvailableCommandsChanged(target);
    }
}
