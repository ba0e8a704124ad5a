/*
 * Tracks whether the app's activities are visible and reports lifecycle changes to one callback.
 * onEvent stores the callback, registers LifecycleCallbacks with the Application and sends a
 * ForegroundCheckEvent with DEBOUNCE_DELAY to the store. When a ForegroundCheckEvent reaches
 * handleMessage, refreshIfForeground reads the process state and, if it equals 2, reports
 * FOREGROUND through onForeground. The callbacks share three fields with the monitor: a counter of
 * started activities, the current activity holder and a configuration-change flag. Together these
 * decide when FOREGROUND and BACKGROUND go out, and every callback also sends a
 * ForegroundCheckEvent message through sendDefault.
 */
package com.misavel.prevention;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FailureResult;
import unnamed.Objects2;
import unnamed.SuspendFunction2;
import kotlin.time.DurationUnit;
import kotlin.Unit;
import kotlin.time.DurationKt;

public final class ForegroundMonitor extends BaseHandler2 {
   /**
    * Holds the activity that was last started or resumed. Pause, stop and destroy set it back to
    * null.
    */
   public ActivityHolder currentActivity;
   /**
    * Started minus stopped activities, also raised by onForeground. The step from 0 to 1 can send
    * FOREGROUND and the step from 1 to 0 can send BACKGROUND.
    */
   public int activityCount;
   /**
    * Copied from the last stopped activity, so a stop and start caused by a configuration change,
    * such as rotation, sends neither BACKGROUND nor FOREGROUND.
    */
   public boolean changingConfigurations;
   /**
    * Set once by onEvent. Calls with a different callback after that are ignored.
    */
   public SuspendFunction2 callback;
   public final AppContext context;
   public final ActivityManager activityManager;
   public final IdRegistry store;
   public final ForegroundMonitor.LifecycleCallbacks lifecycleCallbacks;
   public static final int MAX_COUNT;
   public static final int DEFAULT_LIMIT;
   public static final long DEBOUNCE_DELAY;
   public static final ForegroundMonitor.Companion companion;

   public ForegroundMonitor(AppContext context, ActivityManager activityManager, IdRegistry store) {
      super(null, 1, (DefaultConstructorMarker)null);
      this.context = context;
      this.activityManager = activityManager;
      this.store = store;
      this.lifecycleCallbacks = new ForegroundMonitor.LifecycleCallbacks();
   }

   @Override
   public void onEvent(SuspendFunction2 callback) {
      // Only the first call registers, so the lifecycle callbacks can never be registered twice.
      if (this.callback == null) {
         this.callback = callback;
         // getContext() must return the Application itself, or the cast below fails.
         Context appContext = this.context.getContext();
         ((Application)appContext).registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
         // The ForegroundCheckEvent sent here later comes back through handleMessage, which runs
         // refreshIfForeground.
         this.send(new TimedEvent3(DEBOUNCE_DELAY, ForegroundMonitor.ForegroundCheckEvent.INSTANCE, null), this.store);
      }

   }

   public final void sendDefault() {
      this.send(new TaggedEventCopy(ForegroundMonitor.ForegroundCheckEvent.INSTANCE), this.store);
   }

   public final Activity getForegroundActivity() {
      // Reads the activity records of the hidden ActivityThread and returns the first one that is not paused.
      try {
         Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
         Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
         Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
         activitiesField.setAccessible(true);
         Object activities = activitiesField.get(activityThread);
         // Records are walked in map order and the first unpaused one wins. If that record's
         // activity field is not an Activity, the method returns null without searching further.
         for (Object record : ((Map) activities).values()) {
            Class<?> recordClass = record.getClass();
            Field pausedField = recordClass.getDeclaredField("paused");
            pausedField.setAccessible(true);
            if (!pausedField.getBoolean(record)) {
               Field activityField = recordClass.getDeclaredField("activity");
               activityField.setAccessible(true);
               Object value = activityField.get(record);
               Activity activity;
               if (value instanceof Activity) {
                  activity = (Activity)value;
               } else {
                  activity = null;
               }

               LogUtils.logError$default(this, "foreground activity >> " + activity, null, null, 6, null);
               return activity;
            }
         }
      } catch (Throwable e) {
         // Any reflection failure means no activity can be resolved.
      }

      // Reached when reflection throws or every record is paused.
      return null;
   }

   public final int getProcessState() {
      ActivityManager manager = this.activityManager;
      // -1 is the result when there is no ActivityManager, no process list, no process named like
      // the package, or the field cannot be read.
      int state = -1;
      if (manager != null) {
         List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
         if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
               // Only the process whose name equals the package name counts.
               if (!Objects2.areEqual(this.context.getContext().getApplicationContext().getPackageName(), info.processName)) {
                  continue;
               }

               // processState is a hidden field, so it is read through reflection.
               Object result;
               try {
                  result = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState").getInt(info);
               } catch (Throwable e) {
                  result = new FailureResult(e);
               }

               // A failed reflective read leaves state at -1.
               Integer processState = (Integer)(result instanceof FailureResult ? null : result);
               if (processState != null) {
                  state = processState;
               }

               // Returns after the first matching process, whether or not its state could be read.
               return state;
            }
         }
      }

      return state;
   }

   public final void refreshIfForeground() {
      int state = this.getProcessState();
      // Only the value 2 leads to onForeground. Any other value, including -1, is ignored.
      if (state == 2) {
         this.lifecycleCallbacks.onForeground();
      }

   }

   @Override
   public ActivityHolder getSink() {
      return this.currentActivity;
   }

   public void setCurrentActivity(ActivityHolder activity) {
      this.currentActivity = activity;
   }

   @Override
   public Object handleMessage(Event event, Actor type, Continuation sender) {
      // The monitor consumes ForegroundCheckEvent itself and passes every other event to the base
      // handler. The base handler's suspension marker is returned so the coroutine can suspend.
      if (event instanceof ForegroundMonitor.ForegroundCheckEvent) {
         this.refreshIfForeground();
      } else {
         Object superResult = super.handleMessage(event, type, sender);
         if (superResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return superResult;
         }
      }

      return Unit.INSTANCE;
   }

   static {
      DEFAULT_LIMIT = IdRegistry.Companion.getDefaultLimit();
      // Stored as a Kotlin Duration packed into a long, built from 200 milliseconds.
      DEBOUNCE_DELAY = DurationKt.toDuration(200, DurationUnit.MILLISECONDS);
      companion = new ForegroundMonitor.Companion((DefaultConstructorMarker)null);
      MAX_COUNT = 8;
   }

   /**
    * Inner class, so it reads and writes the monitor's counter, flag, holder and callback
    * directly.
    */
   public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
      @Override
      public void onActivityCreated(Activity activity, Bundle bundle) {
      }

      @Override
      public void onActivityDestroyed(Activity activity) {
         // Pause, stop and destroy each clear the current activity before notifying the listener.
         ForegroundMonitor.this.sendDefault();
         ForegroundMonitor.this.setCurrentActivity((ActivityHolder)null);
         SuspendFunction2 listener = ForegroundMonitor.this.callback;
         if (listener == null) {
            Objects2.throwUninitialized("callback");
         }

         listener.invoke(ProcessState.ACTIVITY_DESTROYED, ActivityHolder.Companion.of(activity));
      }

      @Override
      public void onActivityPaused(Activity activity) {
         ForegroundMonitor.this.sendDefault();
         ForegroundMonitor.this.setCurrentActivity((ActivityHolder)null);
         SuspendFunction2 listener = ForegroundMonitor.this.callback;
         if (listener == null) {
            Objects2.throwUninitialized("callback");
         }

         listener.invoke(ProcessState.ACTIVITY_PAUSED, ActivityHolder.Companion.of(activity));
      }

      @Override
      public void onActivityResumed(Activity activity) {
         ForegroundMonitor.this.sendDefault();
         // The holder is replaced only when a different activity becomes current, so repeated
         // resumes of the same activity keep the existing holder.
         if (!Objects2.areEqual(ForegroundMonitor.this.getSink() != null ? ForegroundMonitor.this.getSink().getActivity() : null, activity)) {
            ForegroundMonitor.this.setCurrentActivity(ActivityHolder.Companion.of(activity));
         }

         SuspendFunction2 listener = ForegroundMonitor.this.callback;
         if (listener == null) {
            Objects2.throwUninitialized("callback");
         }

         // The listener gets a freshly built holder for this activity, not the stored one.
         listener.invoke(ProcessState.ACTIVITY_RESUMED, ActivityHolder.Companion.of(activity));
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
      }

      @Override
      public void onActivityStarted(Activity activity) {
         ForegroundMonitor.this.sendDefault();
         if (!Objects2.areEqual(ForegroundMonitor.this.getSink() != null ? ForegroundMonitor.this.getSink().getActivity() : null, activity)) {
            ForegroundMonitor.this.setCurrentActivity(ActivityHolder.Companion.of(activity));
         }

         ForegroundMonitor monitor = ForegroundMonitor.this;
         int count = monitor.activityCount;
         monitor.activityCount = count + 1;
         // FOREGROUND goes out only on the step from 0 to 1, and only when the last stop was not a
         // configuration change. For a rotation, stop drops the count from 1 to 0 with the flag
         // true and start raises it back to 1 with the flag still true, so nothing is sent.
         if (ForegroundMonitor.this.activityCount == 1 && !ForegroundMonitor.this.changingConfigurations) {
            SuspendFunction2 listener = ForegroundMonitor.this.callback;
            if (listener == null) {
               Objects2.throwUninitialized("callback");
            }

            listener.invoke(ProcessState.FOREGROUND, ActivityHolder.Companion.of(activity));
         }

      }

      @Override
      public void onActivityStopped(Activity activity) {
         ForegroundMonitor.this.sendDefault();
         ForegroundMonitor.this.setCurrentActivity((ActivityHolder)null);
         // The flag is recorded before the count changes, so the next onActivityStarted sees it.
         ForegroundMonitor.this.changingConfigurations = activity.isChangingConfigurations();
         ForegroundMonitor monitor = ForegroundMonitor.this;
         int count = monitor.activityCount;
         monitor.activityCount = count - 1;
         // For example, leaving the app with one visible activity drops the count from 1 to 0 with
         // the flag false, so BACKGROUND is sent.
         if (ForegroundMonitor.this.activityCount == 0 && !ForegroundMonitor.this.changingConfigurations) {
            SuspendFunction2 listener = ForegroundMonitor.this.callback;
            if (listener == null) {
               Objects2.throwUninitialized("callback");
            }

            listener.invoke(ProcessState.BACKGROUND, ActivityHolder.Companion.of(activity));
         }

      }

      public LifecycleCallbacks() {
      }

      /**
       * Raises the same counter as onActivityStarted. It passes the activity found through
       * reflection, which may be null, to ActivityHolder.of.
       */
      public final void onForeground() {
         ForegroundMonitor monitor = ForegroundMonitor.this;
         int count = monitor.activityCount;
         monitor.activityCount = count + 1;
         if (ForegroundMonitor.this.activityCount == 1) {
            SuspendFunction2 listener = ForegroundMonitor.this.callback;
            if (listener == null) {
               Objects2.throwUninitialized("callback");
            }

            listener.invoke(ProcessState.FOREGROUND, ActivityHolder.Companion.of(ForegroundMonitor.this.getForegroundActivity()));
         }

      }
   }

   /**
    * A single shared marker event whose limit comes from DEFAULT_LIMIT through the companion.
    */
   public static final class ForegroundCheckEvent extends IdRegistry.TaggedEvent {
      public static final ForegroundMonitor.ForegroundCheckEvent INSTANCE = new ForegroundMonitor.ForegroundCheckEvent();

      public ForegroundCheckEvent() {
         super(ForegroundMonitor.companion.getDefaultLimit());
      }
   }

   public static final class Companion {
      public Companion() {
      }

      public final int getDefaultLimit() {
         return ForegroundMonitor.DEFAULT_LIMIT;
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
