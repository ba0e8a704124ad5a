/*
 * Keeps at most one synthetic PlaybackException that describes a player initialization problem and
 * reports each change to every registered listener. reportInitError creates the error and records
 * the owning player's id. clearError drops it, and notifyListeners sends the new error, or null,
 * with an event set to each listener. refresh keeps this state in line with stateSource.enabled
 * and the wrapped player's current state.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.SparseBooleanArray;

import androidx.media3.common.PlaybackException;

import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Tracks errors related to player initialization and reports them to listeners the same way as
 * regular playback errors.
 */
public final class PlayerErrorTracker extends MergingPlayerHolder {
    public final LinkedHashSet listeners;

    public final StateFlagUpdater stateSource;

    public PlaybackException error;

    /**
     * Id of the player that was current when the error was reported; refresh uses it to spot a
     * player change.
     */
    public String playerId;

    public PlayerErrorTracker(LinkedHashSet listeners, StateFlagUpdater stateSource) {
        this.listeners = listeners;
        this.stateSource = stateSource;
    }

    public final void clearError() {
        // playerId is always reset, but listeners hear about it only when an error was actually
        // held, so repeated calls stay silent.
        this.playerId = null;
        if (this.error != null) {
            this.error = null;
            this.notifyListeners(null);
        }

    }

    public final void refresh() {
        boolean hasInitError = this.stateSource.enabled;
        ReferenceProvider currentPlayerState = (ReferenceProvider) ((PlaylistForwardingPlayer) this.getPlayer4()).playerHolder.getPlayer4().stateHolder.stateFlow.getValue();
        // When stateSource.enabled is false, no new error is reported; an existing one is only
        // checked and possibly cleared.
        if (!hasInitError) {
            PlaybackException currentError = this.error;
            if (currentError != null) {
                int currentInitError = currentError.errorCode;
                // If the wrapped player's id differs from the recorded one, the error belonged to
                // another player and is dropped.
                if (!Objects2.areEqual(this.playerId, ((PlaylistForwardingPlayer) this.getPlayer4()).playerHolder.getPlayer4().id)) {
                    this.clearError();
                    return;
                }

                currentPlayerState = (ReferenceProvider) ((PlaylistForwardingPlayer) this.getPlayer4()).playerHolder.getPlayer4().stateHolder.stateFlow.getValue();
                int requiredInitError;
                if (currentPlayerState instanceof LoadingState) {
                    requiredInitError = 1000001;
                } else if (currentPlayerState instanceof ErrorState) {
                    requiredInitError = 1000002;
                } else {
                    requiredInitError = -1;
                }

                // Example: an error with code 1000001 while the state is now ErrorState gives a
                // required code of 1000002, so the error is cleared, not replaced.
                if (currentInitError != requiredInitError) {
                    this.clearError();
                }
            }

        } else {
            if (currentPlayerState instanceof LoadingState) {
                this.reportInitError(1000001);
            } else if (currentPlayerState instanceof ErrorState) {
                this.reportInitError(1000002);
            } else {
                this.clearError();
            }

        }
    }

    public final void notifyListeners(PlaybackException error) {
        SparseBooleanArray flags = new SparseBooleanArray();
        flags.append(10, true);
        // One command set is built per notification and shared by every listener in the loop.
        SparseFlagSet effectiveCommands = new SparseFlagSet(flags);
        BitMaskWrapper wrapper = new BitMaskWrapper(effectiveCommands);
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PlayerListener listener = (PlayerListener) iterator.next();
            // onError fires only for a real error, while onErrorChanged and onEvents also fire
            // when clearing, with null.
            if (error != null) {
                listener.onError(error);
            }

            listener.onErrorChanged(error);
            listener.onEvents(this.getPlayer4(), wrapper);
        }

    }

    public final void reportInitError(int errorCode) {
        // playerId is updated before the duplicate check, so a repeated report still rebinds the
        // error to the current player.
        this.playerId = ((PlaylistForwardingPlayer) this.getPlayer4()).playerHolder.getPlayer4().id;
        PlaybackException currentError = this.error;
        // The same code already held creates no new exception and sends no notification.
        if (currentError != null && currentError.errorCode == errorCode) {
            return;
        }

        switch (errorCode) {
            case 1000001:
                PlaybackException notAvailable = new PlaybackException("Player not available", null, errorCode, Bundle.EMPTY, SystemClock.elapsedRealtime());
                this.error = notAvailable;
                this.notifyListeners(notAvailable);
                break;
            case 1000002:
                PlaybackException initFailed = new PlaybackException("Player initialization failed", null, errorCode, Bundle.EMPTY, SystemClock.elapsedRealtime());
                this.error = initFailed;
                this.notifyListeners(initFailed);
                break;
            default:
                // Other codes are only logged; the held error and listeners are left untouched.
                io.sentry.android.core.o.c(errorCode, "Unknown player initialization errorCode:");
        }
    }
}
