/*
 * Supplies default MediaSession callback answers. Intents are not handled, and connections are
 * accepted with the default session and player commands. onAuthorizeError answers with result code
 * -6, media3's not-supported error. Item batches pass only when every item has a source.
 */
package unnamed;
import androidx.media3.session.SessionResult;
import androidx.media3.session.SessionCommand;
import androidx.media3.session.MediaSession;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Futures;

import android.content.Intent;
import android.os.Bundle;

import java.util.Iterator;
import java.util.List;

public interface RequestHandler {

   default boolean canHandleIntent(MediaSession session, MediaSession.ControllerInfo controller, Intent intent) {
      return false;
   }

   default MediaSession.ConnectionResult createEmptyResult(MediaSession session, MediaSession.ControllerInfo controller) {
      return MediaSession.ConnectionResult.accept(MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS, MediaSession.ConnectionResult.DEFAULT_PLAYER_COMMANDS);
   }

   default FailedResult createErrorResponse(MediaSession session, MediaSession.ControllerInfo controller) {
      return new FailedResult(new UnsupportedOperationException());
   }

   default ListenableFuture onAuthorizeError(MediaSession session, MediaSession.ControllerInfo controller, SessionCommand command, Bundle extras) {
      return Futures.immediateFuture(new SessionResult(-6));
   }

   default void onResponseReceived(MediaSession session, MediaSession.ControllerInfo controller, IntFlagSet flags) {}

   /**
    * Returns the same list unchanged when every source is set, and an empty list passes. For items
    * a(source), b(null), c, the loop stops at b, fails, and never reads c.
    */
   default ListenableFuture validateBatch(MediaSession session, MediaSession.ControllerInfo controller, List items) {
      Iterator iterator = items.iterator();

      // The batch is rejected as soon as one item has no source.
      do {
         if(!iterator.hasNext()) {
            return Futures.immediateFuture(items);
         }
      } while(((PlayableItem)iterator.next()).source != null);

      return new FailedResult(new UnsupportedOperationException());
   }
}
