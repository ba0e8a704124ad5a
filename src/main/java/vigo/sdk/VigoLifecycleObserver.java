/*
 * Application subclass that also observes lifecycle events. On ON_STOP it may release session
 * resources, launches a coroutine with the app context and cancels any stored launch job. On
 * ON_START it cancels two tagged WorkManager jobs after the first start, marks the app launched
 * and in the foreground, and then starts or releases the session. Static flags pass state between
 * the two handlers. Once a caught Throwable sets Telephony.failed, both handlers return at once.
 */
package vigo.sdk;

import kotlinx.coroutines.CoroutineScopeKt;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppHolder;
import androidx.lifecycle.LifecycleObserver;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopeHolder;
import unnamed.ContextCallbackFlow;
import unnamed.DebugFlags;
import unnamed.DefaultValues;
import unnamed.KeyStore;
import unnamed.LaunchJobHolder;
import unnamed.SessionManager;
import unnamed.Telephony;
import androidx.work.impl.utils.taskexecutor.SerialExecutor;
import androidx.work.OperationKt;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.Tracer;
import unnamed.ScopeRegistry;

/**
 * A lifecycle observer for handling app foreground/background transitions.
 */
public class VigoLifecycleObserver extends Application implements LifecycleObserver {

  /**
   * Set on each stop from whether AppHolder.instance has a session, and read on the next start to
   * choose between initSession and releaseResources.
   */
  public volatile boolean hasSession;
  /**
   * Set when the key store is empty at start; nothing here resets it.
   */
  public static final AtomicBoolean emptyKeys = new AtomicBoolean(false);
  /**
   * False until the first start, so the first start skips the work cancellation and an early stop
   * skips releaseResources.
   */
  public static volatile boolean launched;
  public static volatile boolean foreground;
  /**
   * Set only when a stop ends a foreground phase, so the next start handles the session once and
   * then clears the flag.
   */
  public static volatile boolean pendingResume;

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void appInBackground() {
    if (Telephony.failed) {
      return;
    }
    try {
      boolean logEnabled = DebugFlags.enabled;
      // This must run before foreground is cleared, or pendingResume could never be set.
      if (foreground) pendingResume = true;
      foreground = false;
      hasSession = AppHolder.instance != null && AppHolder.instance.session != null;
      if (hasSession && launched) {
        CoroutineScopeHolder scopeHandle = ScopeRegistry.scopeHandle;
        SessionManager.releaseResources();
      }
      Context appContext = VigoGlobals.context;
      CoroutineLauncher.launch(
          CoroutineScopeKt.CoroutineScope(DefaultValues.context),
          null,
          null,
          new ContextCallbackFlow(appContext, null),
          3);
      // Clearing the holder means a later stop finds nothing to cancel.
      if (LaunchJobHolder.launchJob != null) {
        LaunchJobHolder.launchJob.cancel(true);
        LaunchJobHolder.launchJob = null;
      }
    } catch (Throwable t) {
      Telephony.failed = true;
      t.getMessage();
      boolean logEnabled = DebugFlags.enabled;
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void appInForeground() {
    if (Telephony.failed) {
      return;
    }

    boolean logEnabled = DebugFlags.enabled;
    try {
      // Each cancel has its own try block, so a failure on vigoTest still lets
      // BackgroundLaunchWorker be cancelled.
      if (launched) {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(this);
        try {
          workManager.cancelAllWorkByTag("vigoTest");
        } catch (Throwable ignored) {}
        try {
          // WorkManagerImpl.cancelAllWorkByTag inlined by R8 (operation "CancelWorkByTag_" + tag)
          workManager.cancelAllWorkByTag("BackgroundLaunchWorker");
        } catch (Throwable ignored) {}

        boolean logAfterCancel = DebugFlags.enabled;
      }
      launched = true;
      foreground = true;
      KeyStore keyStore = Telephony.keys;
      keyStore.getClass();
      String k = null;
      // next() throws NoSuchElementException on an empty key set, which leaves k null and sets
      // emptyKeys.
      try {
        k = (String) keyStore.entries.keySet().iterator().next();
      } catch (NoSuchElementException ignored) {}

      if (k == null) {
        emptyKeys.set(true);
      } else {
        boolean ready = Telephony.ready;
      }

      // Example: start, then stop with a session, then start gives pendingResume true and
      // hasSession true, so initSession runs once and the flag is cleared.
      if (pendingResume) {
        if (hasSession) {
          CoroutineScopeHolder scopeHandle = ScopeRegistry.scopeHandle;
          SessionManager.initSession(VigoGlobals.context);
        } else {
          boolean logOnRelease = DebugFlags.enabled;
          CoroutineScopeHolder scopeHandle = ScopeRegistry.scopeHandle;
          SessionManager.releaseResources();
        }
        pendingResume = false;
      }
    } catch (Throwable t) {
      Telephony.failed = true;
      t.getMessage();
      boolean logOnError = DebugFlags.enabled;
    }
  }
}
