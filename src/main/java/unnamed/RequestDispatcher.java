/*
 * Queues API calls onto a manager's Handler so they are processed by that handler's looper.
 */
package unnamed;

import android.os.Handler;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class RequestDispatcher {
   /**
    * Backed by a WeakHashMap, so an entry disappears once nothing else strongly references it.
    */
   public static final Set liveInstances = Collections.newSetFromMap(new WeakHashMap());
   public final ApiClient client;

   public RequestDispatcher(ApiClient client) {
      this.client = client;
   }

   /**
    * Prepares the call and wraps it with the manager's current sequence value and the client. It
    * then posts the wrapper to the manager's Handler as message code 4 and returns the same call
    * at once, before the handler processes it.
    */
   public final ApiCall enqueueRequest(ApiCall request) {
      request.prepare();
      ApiClient client = this.client;
      ApiManager manager = client.manager;
      manager.getClass();
      ApiCallHolder holder = new ApiCallHolder(request);
      PendingApiCall pending = new PendingApiCall(holder, manager.sequence.get(), client);
      Handler handler = manager.handler;
      handler.sendMessage(handler.obtainMessage(4, pending));
      return request;
   }
}
