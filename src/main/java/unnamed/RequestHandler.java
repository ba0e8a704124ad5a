package unnamed;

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

   default Delayed2 onAuthorizeError(SessionHandle session, ConnectedController controller, CommandRequest command, Bundle extras) {
      return new Result3(new Bundle2(-6));
   }

   default void onResponseReceived(SessionHandle session, ConnectedController controller, IntFlagSet flags) {}

   /**
    * Succeeds with the same list when every item has a source; an empty list also succeeds.
    */
   default Delayed2 validateBatch(SessionHandle session, ConnectedController controller, List items) {
      Iterator iterator = items.iterator();

      // The batch is rejected as soon as one item has no source.
      do {
         if(!iterator.hasNext()) {
            return new Result3(items);
         }
      } while(((PlayableItem)iterator.next()).source != null);

      return new FailedResult(new UnsupportedOperationException());
   }
}
