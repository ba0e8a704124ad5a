package unnamed;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Futures;

import android.content.Intent;
import android.os.Bundle;

import java.util.Iterator;
import java.util.List;

/**
 * Defaults reject or ignore everything. Implementations override what they support.
 */
public interface RequestHandler {

   /**
    * By default, no intent is handled.
    */
   default boolean canHandleIntent(SessionHandle session, ConnectedController controller, Intent intent) {
      return false;
   }

   default ConnectResult createEmptyResult(SessionHandle session, ConnectedController controller) {
      return new ConnectResult(ConnectResult.DEFAULT_COMMANDS, ConnectResult.DEFAULT_FLAGS, null, null);
   }

   default FailedResult createErrorResponse(SessionHandle session, ConnectedController controller) {
      return new FailedResult(new UnsupportedOperationException());
   }

   default ListenableFuture onAuthorizeError(SessionHandle session, ConnectedController controller, CommandRequest command, Bundle extras) {
      return Futures.immediateFuture(new Bundle2(-6));
   }

   default void onResponseReceived(SessionHandle session, ConnectedController controller, IntFlagSet flags) {}

   /**
    * Succeeds with the same list when every item has a source; an empty list also succeeds.
    */
   default ListenableFuture validateBatch(SessionHandle session, ConnectedController controller, List items) {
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
