/*
 * Runs one small job chosen by a mode byte fixed at construction. Mode 2 waits one second and then
 * ends the current process unless the VigoLifecycleObserver flag is set, and other modes return at
 * once or touch static state. Any throwable from run, including the InterruptedException from
 * sleep, leaves unchecked through rethrow.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import vigo.sdk.VigoLifecycleObserver;

public final class DelayedTask implements Runnable {
   public final byte mode;

   /**
    * This constructor ignores both arguments and always sets mode 0, so run does nothing for such
    * instances.
    */
   public DelayedTask(ExecutionContext context, Tracks tracks) {
      this.mode = 0;
   }

   private final void stepOne() {
   }

   private final void stepTwo() {
   }

   @Override
   public final void run() {
      try {
         switch (this.mode) {
            case 0:
               break;
            case 1: {
               int receiverValue = AlarmManagerSchedulerBroadcastReceiver.a;
               break;
            }
            case 2:
               // Sleep can throw InterruptedException, which the catch below passes on unchecked.
               Thread.sleep(1000L);
               // Kill the process if the observer flag is not set after the delay.
               if (!VigoLifecycleObserver.b) {
                  boolean active = ProcessState.active;
                  android.os.Process.killProcess(android.os.Process.myPid());
               }
               return;
            default:
               // Any mode outside 0 to 3 calls this and then falls through to the case 3 return.
               io.appmetrica.analytics.impl.t0.e();
            case 3:
               return;
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   public DelayedTask(byte mode) {
      this.mode = mode;
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
