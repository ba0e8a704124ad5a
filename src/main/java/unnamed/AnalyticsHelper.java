/*
 * Runs analytics commands one at a time on a single background thread and keeps one shared
 * instance, created lazily by getInstance. The constructor builds the executor, then checks for
 * the Firebase Analytics class when an app id is configured; if the class is missing it sets
 * disabled and stops there, so nothing is queued. Otherwise it queues an initialize command and
 * registers activity lifecycle callbacks. The query methods submit a command carrying a
 * BlockingResult and then block the caller until the worker fills it or the timeout ends.
 * handleError can only ever turn disabled on.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AnalyticsHelper {
   public final ExecutorService executor;
   public final ArrayList pendingTasks;
   public final EventHolder helper;
   public int refCount;
   public volatile MeasurementProxy messenger;
   public boolean disabled;
   public static volatile AnalyticsHelper instance;

   public AnalyticsHelper(Context context, Bundle analyticsData) {
      TaskRejectionHandler rejectedHandler = new TaskRejectionHandler(this);
      LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
      // One core thread and a maximum of one thread make tasks run strictly in submission order.
      // With an unbounded LinkedBlockingQueue, the rejection handler is reached only after the
      // pool has been shut down.
      ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, workQueue, rejectedHandler);

      // The idle thread may end after 60 seconds, and a new one starts with the next task, so an
      // unused helper keeps no thread alive.
      threadPoolExecutor.allowCoreThreadTimeOut(true);
      // The wrapper hides the ThreadPoolExecutor tuning methods, so holders of executor can only
      // submit and shut down.
      ExecutorService singleExecutor = Executors.unconfigurableExecutorService(threadPoolExecutor);
      this.executor = singleExecutor;
      this.helper = new EventHolder(this);
      this.pendingTasks = new ArrayList();

      // the Firebase Analytics class is only required when an app id is configured
      sdkCheck: {
         try {
            // A null app id and an IllegalStateException from the lookup both leave the block, so
            // the class check is skipped and initialization goes ahead.
            if (AndroidUtils.getGoogleAppId(context, ComposeHelper.resolveResourcePackage(context)) == null) {
               break sdkCheck;
            }
         } catch (IllegalStateException e) {
            break sdkCheck;
         }

         try {
            // Passing false for initialize only looks the class up; its static initializers do not
            // run.
            Class.forName("com.google.firebase.analytics.FirebaseAnalytics", false, AnalyticsHelper.class.getClassLoader());
         } catch (ClassNotFoundException e) {
            // Returning here means no init command is queued and no lifecycle callbacks are
            // registered for this instance.
            this.disabled = true;
            return;
         }
      }

      InitializeCommand initCommand = new InitializeCommand(this, context, analyticsData);
      this.submit(initCommand);
      Application application = (Application)context.getApplicationContext();
      // Without an application context, the init command is already queued but the lifecycle
      // callbacks are never registered.
      if (application == null) {
         return;
      }

      application.registerActivityLifecycleCallbacks(new LifecycleCallbacksAdapter(this, (byte)1));
   }

   public static AnalyticsHelper getInstance(Context context, Bundle analyticsData) {
      Checks.checkNotNull(context);
      // Double-checked locking on the volatile field: the second check under the class lock stops
      // two racing threads from each building a helper. Later calls get the first instance and
      // ignore their context and bundle.
      if (instance == null) {
         synchronized(AnalyticsHelper.class) {
            if (instance == null) {
               instance = new AnalyticsHelper(context, analyticsData);
            }
         }
      }

      return instance;
   }

   public final Map getUserProperties(String scope, String prefix, boolean includeInternal) {
      BlockingResult future = new BlockingResult();
      TrackEventCommand trackEventCommand = new TrackEventCommand(this, scope, prefix, includeInternal, future);
      submit(trackEventCommand);
      // Blocks the calling thread for up to 5000 ms while the worker fills the result.
      BaseBundle bundle = future.awaitBundle(5000L);
      // A missing or empty bundle gives the shared immutable empty map, so callers must not modify
      // the returned map.
      if (bundle != null && bundle.size() != 0) {
         HashMap result = new HashMap(bundle.size());
         for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // only numbers and strings are reported
            if (!(value instanceof Double) && !(value instanceof Long) && !(value instanceof String)) {
               continue;
            }

            result.put(key, value);
         }

         return result;
      }

      return Collections.EMPTY_MAP;
   }

   public final int getIntegerProperty(String name) {
      BlockingResult future = new BlockingResult();
      TimedTaskIntegerProperty command = new TimedTaskIntegerProperty(this, name, future);
      submit(command);
      // This wait is longer than the other queries, up to 10000 ms.
      Integer result = (Integer)BlockingResult.unwrap(future.awaitBundle(10000L), Integer.class);
      // Whenever the unwrapped value is null, the fallback 25 is returned in its place.
      if (result == null) {
         return 25;
      }

      return result;
   }

   public final void submit(TimedTask task) {
      // A task submitted here runs only after every task queued before it, including the
      // initialize command.
      executor.execute(task);
   }

   public final void handleError(Exception e, boolean disableAnalytics, boolean disableAnalyticsAfterException) {
      // The OR-assignment means a later call with false never clears disabled once it is set.
      disabled |= disableAnalytics;
      // A report is queued only when this call does not disable and the second flag is true. For
      // example, (e, false, true) queues an ErrorReportCommand, while (e, true, true) only sets
      // disabled.
      if (!disableAnalytics && disableAnalyticsAfterException) {
         ErrorReportCommand displayExceptionCommand = new ErrorReportCommand(this, e);
         submit(displayExceptionCommand);
      }
   }

   public final List getConditionalUserProperties(String name, String prefix) {
      BlockingResult future = new BlockingResult();
      ConditionalUserPropertyTask conditionalUserPropertyTask = new ConditionalUserPropertyTask(this, name, prefix, future);
      submit(conditionalUserPropertyTask);
      List result = (List)BlockingResult.unwrap(future.awaitBundle(5000L), List.class);
      // A null unwrapped value becomes the shared immutable empty list.
      return result == null ? Collections.EMPTY_LIST : result;
   }
}
