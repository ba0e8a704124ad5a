/*
 * Optional media-session callbacks. Every default body does nothing, and both methods that produce
 * a result return an already completed future holding a SessionResult with code -6. Implementers
 * therefore override only what they use.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.session.MediaController;
import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionResult;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public interface ResultCallbacks {
    public static ListenableFuture<SessionResult> createFailedResult() {
        return Futures.immediateFuture(new SessionResult(-6));
    }

    default void onCreated(MediaController connectionHolder, Bundle bundle) {
    }

    default void onFinish() {
    }

    /**
     * Returns the same kind of failed result as createFailedResult, built fresh on each call.
     */
    default ListenableFuture<SessionResult> onCreateResult(MediaController connectionHolder, SessionCommand customCommand, Bundle bundle) {
        return Futures.immediateFuture(new SessionResult(-6));
    }

    default void onResume() {
    }

    default void onStop() {
    }
}
