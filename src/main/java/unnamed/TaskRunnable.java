/*
 * Packs many unrelated small tasks into one Runnable: run switches on classId and casts target to
 * the type that case expects, so a code paired with the wrong target fails with ClassCastException
 * only when the task runs. Codes 0 to 28 have their own cases, among them activity recreation,
 * per-frame spring animation, app locale syncing, codec flush counting, emoji font metadata
 * loading and playback event sends; any other code treats target as a DeferredAction. Only the two
 * final fields are held, so each run acts on whatever state its target has at that moment.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.SystemClock;
import android.os.Trace;
import android.view.ActionMode;
import android.view.Choreographer;

import androidx.activity.ComponentDialog;
import androidx.media3.exoplayer.ExoPlaybackException;

import com.google.android.material.carousel.CarouselLayoutManager;

import io.appmetrica.analytics.impl.B0;
import io.appmetrica.analytics.impl.Ib;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;

public final class TaskRunnable implements Runnable {
   /**
    * Byte code selecting the case in run; values from -128 to 127 outside 0 to 28 all reach the
    * default case.
    */
   public final byte classId;
   /**
    * The object the selected case acts on; its expected type differs by case and is not checked
    * before the cast.
    */
   public final Object target;

   /**
    * Builds code 21, which sends event 1034 through the player's u dispatcher; the int argument is
    * not stored.
    */
   public TaskRunnable(androidx.media3.exoplayer.a player, int i) {
      classId = 21;
      target = player;
   }

   /**
    * Case 24. Reports emoji metadata for the FontMetadataLoader target to its callback: it returns
    * early if the callback is already null, treats any nonzero result code as failure, builds a
    * Typeface from the font info, memory-maps the font file and parses it. Success goes to
    * onLoaded and any Throwable on the way to onFailed, each under the loader lock, and cleanUp
    * follows in both paths.
    */
   private final void loadEmojiMetadata() {
      FontMetadataLoader loader = (FontMetadataLoader) this.target;
      synchronized (loader.lock) {
         if (loader.callback == null) {
            return;
         }
      }

      try {
         FontInfo font = loader.retrieveFontInfo();
         int resultCode = font.resultCode;
         if (resultCode == 2) {
            synchronized (loader.lock) {
            }
         }

         // For example result code 1 throws "fetchFonts result is not OK. (1)", which the outer
         // catch passes to onFailed.
         if (resultCode != 0) {
            throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
         }

         EmojiMetadata metadata;
         try {
            Method traceMethod = TraceReflection.traceMethod;
            // This section is ended by the finally around the whole build, so it is closed even
            // when the typeface, mapping or parsing step throws.
            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
            Context context = loader.context;
            FontInfo[] fonts = new FontInfo[]{font};
            TypefaceFactoryImpl factory = TypefaceFactory.impl;
            TraceSections.begin("TypefaceCompat.createFromFontInfo");
            Typeface typeface;
            try {
               typeface = factory.createFromFontInfo(context, fonts, 0);
            } finally {
               Trace.endSection();
            }

            MappedByteBuffer buffer = FontFiles.mmap(loader.context, font.uri);
            // Both are required; a missing one becomes an exception so the failure reaches the
            // callback through onFailed.
            if (buffer == null || typeface == null) {
               throw new RuntimeException("Unable to open file.");
            }

            try {
               Trace.beginSection("EmojiCompat.MetadataRepo.create");
               metadata = new EmojiMetadata(typeface, MetadataReader.read(buffer));
            } finally {
               Trace.endSection();
            }
         } finally {
            Trace.endSection();
         }

         // The lock was not held during the slow work, so the callback is read again here, and a
         // null callback gets no notice.
         synchronized (loader.lock) {
            LoadCallback callback = loader.callback;
            if (callback != null) {
               callback.onLoaded(metadata);
            }
         }

         loader.cleanUp();
      } catch (Throwable e) {
         synchronized (loader.lock) {
            LoadCallback callback = loader.callback;
            if (callback != null) {
               callback.onFailed(e);
            }
         }

         loader.cleanUp();
      }
   }

   @Override
   public final void run() {
      switch (this.classId) {
         case 0:
            {
               // Case 0 recreates the Activity target unless it is finishing. From API 28 a plain
               // recreate is used; below that a reflective path is tried when a stop method was
               // found, and on API 26 and 27 only if relaunchMethod was found as well. Any
               // exception there, or a null token or activity thread, ends in the plain recreate
               // below.
               Activity activity = (Activity) this.target;
               if (!activity.isFinishing()) {
                  Handler mainHandler = ActivityRelauncher.mainHandler;
                  Method relaunchMethod = ActivityRelauncher.relaunchMethod;
                  int sdk = Build.VERSION.SDK_INT;
                  if (sdk >= 28) {
                     activity.recreate();
                  } else {
                     // For example SDK 25 needs one stop method, while SDK 27 also needs
                     // relaunchMethod, so the invoke below never runs with a null method.
                     if ((sdk != 26 && sdk != 27 || relaunchMethod != null)
                           && (ActivityRelauncher.performStopMethod != null || ActivityRelauncher.legacyPerformStopMethod != null)) {
                        try {
                           Object token = ActivityRelauncher.tokenField.get(activity);
                           if (token != null) {
                              Object activityThread = ActivityRelauncher.mainThreadField.get(activity);
                              if (activityThread != null) {
                                 Application application = activity.getApplication();
                                 // The watcher is registered before the recreate and two
                                 // RecreateTask posts bracket it: the first is queued before the
                                 // call, the second in finally so it is queued even if the call
                                 // throws.
                                 RecreateWatcher watcher = new RecreateWatcher(activity);
                                 application.registerActivityLifecycleCallbacks(watcher);
                                 mainHandler.post(new RecreateTask(watcher, token, false, (byte) 1));
                                 try {
                                    if (sdk != 26 && sdk != 27) {
                                       activity.recreate();
                                    } else {
                                       // On API 26 and 27 the relaunch goes through the activity
                                       // thread object with the token instead of
                                       // Activity.recreate.
                                       relaunchMethod.invoke(activityThread, new Object[]{
                                             token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                    }
                                 } finally {
                                    mainHandler.post(new RecreateTask(application, watcher, false, (byte) 2));
                                 }
                                 return;
                              }
                           }
                        } catch (Throwable e) {
                           // Fall back to a plain recreate below
                        }
                     }

                     activity.recreate();
                  }
               }
               return;
            }
         case 1:
            {
               // Case 1 acts only on a load that is not cancelled and has a result: the holder's
               // schedule is cancelled and DefaultLoader.INSTANCE is handed to its secondary
               // consumer.
               DeferredLoad loadTask = (DeferredLoad) this.target;
               MultiTypeHolder holder = loadTask.holder;
               if (!loadTask.cancelled && loadTask.result != null) {
                  SynchronizedLazy reporterLazy = ErrorReporter.lazyInstance;
                  ErrorReporter.getInstance();
                  holder.cancelSchedule();
                  ((StateConsumer) holder.secondary).accept(DefaultLoader.INSTANCE);
               }
               return;
            }
         case 2:
            {
               androidx.media3.session.b ctrl = (androidx.media3.session.b) this.target;
               ctrl.a.unregisterReceiver(ctrl.d);
               return;
            }
         case 3:
            {
               ActionMode actionMode = ((FloatingToolbarPresenter) this.target).actionMode;
               if (actionMode != null) {
                  actionMode.finish();
               }
               return;
            }
         case 4:
            {
               // Case 4 advances every registered SpringMotion by one frame on the scheduler
               // owning the frame callback, then compacts the list and requests another frame if
               // motions remain.
               FrameScheduler scheduler = (FrameScheduler) ((FrameScheduler) this.target).frameCallback.owner;
               long currentTime = SystemClock.uptimeMillis();
               ArrayList callbacks = scheduler.callbacks;
               // currentTime feeds the per-motion frame deltas, while frameTime is compared with
               // delayed start times.
               long frameTime = SystemClock.uptimeMillis();
               for (int i = 0; i < callbacks.size(); i++) {
                  SpringMotion motion = (SpringMotion) callbacks.get(i);
                  if (motion != null) {
                     TimeMap startTimes = scheduler.frameClock;
                     Long startTime = (Long) startTimes.get(motion);
                     if (startTime != null) {
                        // Delayed start not reached yet
                        if (startTime >= frameTime) {
                           continue;
                        }
                        // Once its start time has passed, the delay entry is removed so later
                        // frames skip this check.
                        startTimes.remove(motion);
                     }

                     long lastFrameTime = motion.lastFrameTime;
                     // lastFrameTime 0 marks a motion's first frame: it only records the time and
                     // publishes its current value without stepping the spring.
                     if (lastFrameTime == 0L) {
                        motion.lastFrameTime = currentTime;
                        motion.setValue(motion.value);
                     } else {
                        motion.lastFrameTime = currentTime;
                        float durationScale = FrameScheduler.getInstance().durationScale;
                        // Elapsed time is divided by the system duration scale, e.g. 16 ms at
                        // scale 0.5 gives 32 ms and at scale 2 gives 8 ms; scale 0 means
                        // animations are disabled and yields a step of Integer.MAX_VALUE ms.
                        long deltaT = durationScale == 0.0F ? 2147483647L : (long) ((currentTime - lastFrameTime) / durationScale);
                        boolean endRequested = motion.endRequested;
                        float pendingPosition = motion.pendingPosition;
                        boolean finished;
                        // Float.MAX_VALUE in pendingPosition means no new target. An end request
                        // skips the physics: a pending target becomes the final position and the
                        // motion snaps onto it with zero velocity.
                        if (endRequested) {
                           if (pendingPosition != Float.MAX_VALUE) {
                              motion.spring.finalPosition = pendingPosition;
                              motion.pendingPosition = Float.MAX_VALUE;
                           }

                           motion.value = (float) motion.spring.finalPosition;
                           motion.velocity = 0.0F;
                           motion.endRequested = false;
                           finished = true;
                        } else {
                           SpringModel spring = motion.spring;
                           float value = motion.value;
                           float velocity = motion.velocity;
                           float newValue;
                           if (pendingPosition != Float.MAX_VALUE) {
                              // Advance half the frame towards the old target, the rest towards the new one
                              long halfDeltaT = deltaT / 2L;
                              MotionState midState = spring.advance(value, velocity, halfDeltaT);
                              SpringModel updatedSpring = motion.spring;
                              updatedSpring.finalPosition = motion.pendingPosition;
                              motion.pendingPosition = Float.MAX_VALUE;
                              MotionState endState = updatedSpring.advance(midState.value, midState.velocity, halfDeltaT);
                              newValue = endState.value;
                              motion.value = newValue;
                              motion.velocity = endState.velocity;
                           } else {
                              MotionState endState = spring.advance(value, velocity, deltaT);
                              newValue = endState.value;
                              motion.value = newValue;
                              motion.velocity = endState.velocity;
                           }

                           // The stepped value is clamped to minValue..maxValue before the rest
                           // test.
                           float clampedValue = motion.value = Math.min(motion.value = Math.max(newValue, motion.minValue), motion.maxValue);
                           float currentVelocity = motion.velocity;
                           SpringModel currentSpring = motion.spring;
                           // The motion rests only when speed is below velocityThreshold and
                           // distance to the final position is below valueThreshold; it is then
                           // snapped exactly onto the final position with zero velocity.
                           if (!(Math.abs(currentVelocity) < currentSpring.velocityThreshold)
                                 || !(Math.abs(clampedValue - (float) currentSpring.finalPosition) < currentSpring.valueThreshold)) {
                              finished = false;
                           } else {
                              motion.value = (float) motion.spring.finalPosition;
                              motion.velocity = 0.0F;
                              finished = true;
                           }
                        }

                        // Clamped once more because the snap to finalPosition may fall outside the
                        // range, then published through setValue.
                        motion.setValue(motion.value = Math.max(motion.value = Math.min(motion.value, motion.maxValue), motion.minValue));
                        if (finished) {
                           ArrayList endListeners = motion.endListeners;
                           motion.running = false;
                           // A finished motion leaves the delay map and its scheduler slot becomes
                           // null instead of being removed, which keeps the indices of the outer
                           // loop valid; isRunning records that null slots need compacting.
                           FrameScheduler instance = FrameScheduler.getInstance();
                           instance.frameClock.remove(motion);
                           ArrayList instanceCallbacks = instance.callbacks;
                           int index = instanceCallbacks.indexOf(motion);
                           if (index >= 0) {
                              instanceCallbacks.set(index, null);
                              instance.isRunning = true;
                           }

                           // Resetting lastFrameTime makes a restarted motion take the first-frame
                           // branch again.
                           motion.lastFrameTime = 0L;
                           motion.startValueSet = false;
                           for (int j = 0; j < endListeners.size(); j++) {
                              if (endListeners.get(j) != null) {
                                 EndListener listener = (EndListener) endListeners.get(j);
                                 float finalValue = motion.value;
                                 listener.getClass();
                                 if (finalValue < 1.0F) {
                                    throw null;
                                 }
                                 throw null;
                              }
                           }

                           // Null listeners are removed walking backwards so each removal leaves
                           // the indices still to visit unchanged.
                           for (int j = endListeners.size() - 1; j >= 0; j--) {
                              if (endListeners.get(j) == null) {
                                 endListeners.remove(j);
                              }
                           }
                        }
                     }
                  }
               }

               // Null slots left by finished motions are removed backwards; an empty list on API
               // 33+ also unregisters the duration scale listener and clears its holder.
               if (scheduler.isRunning) {
                  for (int i = callbacks.size() - 1; i >= 0; i--) {
                     if (callbacks.get(i) == null) {
                        callbacks.remove(i);
                     }
                  }

                  if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                     ComponentWrapper scaleListenerHolder = scheduler.activeFrame;
                     ValueAnimator.unregisterDurationScaleChangeListener((ScaleChangeListener) scaleListenerHolder.primary);
                     scaleListenerHolder.primary = null;
                  }

                  scheduler.isRunning = false;
               }

               // While motions remain, the commit callback is wrapped and posted for the next
               // Choreographer frame, so frames keep being requested until every motion has
               // finished.
               if (callbacks.size() > 0) {
                  ChoreographerHolder provider = scheduler.provider;
                  TaskRunnable commitCallback = scheduler.commitCallback;
                  ((Choreographer) provider.choreographer).postFrameCallback(new FrameCallbackTask(commitCallback, (byte) 0));
               }
               return;
            }
         case 5:
            {
               // Case 5 syncs application locales once on API 33+: component enabled state 1
               // (enabled) marks the work as done, and setComponentEnabledSetting with state 1 and
               // flag 1 (do not kill the app) sets that mark afterwards. localesSynced is set on
               // every API level, including below 33 where nothing else happens.
               Context context = (Context) this.target;
               int sdk = Build.VERSION.SDK_INT;
               if (sdk >= 33) {
                  ComponentName name = new ComponentName(context,
                        "androidx.appcompat.app.AppLocalesMetadataHolderService");
                  if (context.getPackageManager().getComponentEnabledSetting(name) != 1) {
                     LocaleListHolder localeList;
                     if (sdk >= 33) {
                        Object localeManager = null;
                        WeakDelegateSet delegates = LocaleAwareDelegate.activeDelegates;
                        RefIterator iterator = new WeakSetIterator(delegates);
                        while (iterator.hasNext()) {
                           // Cleared references and delegates without a context are skipped; the
                           // first delegate context found supplies the locale service.
                           LocaleAwareDelegate delegate = (LocaleAwareDelegate) ((WeakReference) iterator.next()).get();
                           if (delegate == null) {
                              continue;
                           }
                           Context delegateContext = ((LocaleAwareDelegateImpl) delegate).context;
                           if (delegateContext != null) {
                              localeManager = delegateContext.getSystemService("locale");
                              break;
                           }
                        }

                        // Without a locale service the list counts as empty, which leads to the
                        // restore step below.
                        if (localeManager != null) {
                           LocaleList locales = LocaleManagerBridge.getApplicationLocales(localeManager);
                           localeList = new LocaleListHolder(new PlatformLocales(locales));
                        } else {
                           localeList = LocaleListHolder.EMPTY;
                        }
                     } else {
                        localeList = LocaleAwareDelegate.requestedLocales;
                        if (localeList == null) {
                           localeList = LocaleListHolder.EMPTY;
                        }
                     }

                     // Restore the locales stored by the app when the platform has none yet
                     if (localeList.impl.localeList.isEmpty()) {
                        // The stored language tags are applied only if this context also returns a
                        // locale service.
                        String storedLocales = StoredLocales.read(context);
                        Object systemService = context.getSystemService("locale");
                        if (systemService != null) {
                           LocaleManagerBridge.setApplicationLocales(systemService, LocaleListBuilder.forLanguageTags(storedLocales));
                        }
                     }

                     context.getPackageManager().setComponentEnabledSetting(name, 1, 1);
                  }
               }

               LocaleAwareDelegate.localesSynced = true;
               return;
            }
         case 6:
            {
               // Case 6 counts one pending flush down under the handler lock and does nothing
               // after shutdown. Reaching exactly 0 runs flushInternal, going below 0 stores an
               // IllegalStateException as the pending exception; for example with two flushes
               // queued, the first run leaves 1 and only the second flushes.
               CodecCallbackHandler handler = (CodecCallbackHandler) this.target;
               synchronized (handler.lock) {
                  if (!handler.shutDown) {
                     long pendingFlushes = handler.pendingFlushCount -= 1L;
                     if (pendingFlushes <= 0L) {
                        if (pendingFlushes < 0L) {
                           IllegalStateException exception = new IllegalStateException();
                           synchronized (handler.lock) {
                              handler.pendingException = exception;
                           }
                        } else {
                           handler.flushInternal();
                        }
                     }
                  }
               }
               return;
            }
         case 7:
            ((androidx.media3.exoplayer.audio.a) this.target).c();
            return;
         case 8:
            {
               // Event -1 is sent only when this runs on the registry's looper thread; on any
               // other thread the task does nothing.
               ListenerRegistry listenerSet = (ListenerRegistry) this.target;
               if (Thread.currentThread() == listenerSet.looperThread) {
                  listenerSet.sendEvent(-1, new ListenerEventAction((byte) 5));
               }
               return;
            }
         case 9:
            ((B0) this.target).o();
            return;
         case 10:
            ((CarouselLayoutManager) this.target).C0();
            return;
         case 11:
            ((StateUpdater) this.target).update(true);
            return;
         case 12:
            {
               // The pending action is cleared only after it returns, so an action that throws
               // stays pending.
               DrawDeferredExecutor deferredExecutor = (DrawDeferredExecutor) this.target;
               Runnable pendingTask = deferredExecutor.pendingAction;
               if (pendingTask != null) {
                  pendingTask.run();
                  deferredExecutor.pendingAction = null;
               }
               return;
            }
         case 13:
            ComponentDialog.c((ComponentDialog) this.target);
            return;
         case 14:
            {
               // The event with code 1028 is sent before the listeners are released, so they still
               // receive it.
               PlaybackEventDispatcher stats = (PlaybackEventDispatcher) this.target;
               stats.sendEvent(stats.currentEventTime(), 1028, new PlayerEventAction((byte) 18));
               stats.listeners.release();
               return;
            }
         case 15:
            {
               // The screen is marked for reload only once idle time reaches 300000 ms, five
               // minutes, and the counter then restarts from 0.
               PlaybackSession player = (PlaybackSession) this.target;
               if (player.idleTimeMs >= 300000L) {
                  ((PlayerScreen) player.host.screen).reloadRequested = true;
                  player.idleTimeMs = 0L;
               }
               return;
            }
         case 16:
            {
               // released makes this run at most once: the first run unregisters the callback if a
               // pending call exists and removes the releaser from its owner's releasers; later
               // runs do nothing.
               HandlerReleaser releaser = (HandlerReleaser) this.target;
               if (!releaser.released) {
                  CallbackRegistry pendingCall = releaser.pendingCall;
                  if (pendingCall != null) {
                     pendingCall.unregister(releaser.callback);
                  }

                  releaser.owner.releasers.remove(releaser);
                  releaser.released = true;
               }
               return;
            }
         case 17:
            ((ResultCallback) this.target).onResult(null);
            return;
         case 18:
            ((Invalidator) this.target).invalidate();
            return;
         case 19:
            ((ControlsHost) this.target).controls.update();
            return;
         case 20:
            {
               // popupShown still holds the previous state while setPopupShown runs with the new
               // one.
               DropdownIconController listPopupWindow = (DropdownIconController) this.target;
               boolean popupShowing = listPopupWindow.autoCompleteView.isPopupShowing();
               listPopupWindow.setPopupShown(popupShowing);
               listPopupWindow.popupShown = popupShowing;
               return;
            }
         case 21:
            {
               PlaybackEventDispatcher session = ((androidx.media3.exoplayer.a) this.target).u;
               session.sendEvent(session.currentEventTime(), 1034, new SessionEventAction((byte) 15));
               return;
            }
         case 22:
            {
               // An ExoPlaybackException from delivering the message is logged and reported rather
               // than thrown out of the runnable.
               QueuedMessage message = (QueuedMessage) this.target;
               try {
                  if (false) {
                     throw (ExoPlaybackException) null;
                  }
                  androidx.media3.exoplayer.a.e(message);
               } catch (ExoPlaybackException exception) {
                  AttributeUtils.logError("Unexpected error delivering message on external thread.", exception);
                  ErrorLogger.report(exception);
               }
               return;
            }
         case 23:
            ((NoArgAction) ((FirstDrawListener) this.target).callback.action).invoke();
            return;
         case 24:
            this.loadEmojiMetadata();
            return;
         case 25:
            for (BackStackListener listener : (ArrayList<BackStackListener>) ((androidx.fragment.app.h) this.target).o) {
               listener.getClass();
            }
            return;
         case 26:
            ((androidx.mediarouter.media.a) this.target).k();
            return;
         case 27:
            ((ScheduledWork) this.target).perform();
            return;
         case 28:
            Ib.a((Ib) this.target);
            return;
         // Every code without its own case, including negatives and values above 28, runs target
         // as a DeferredAction.
         default:
            ((DeferredAction) this.target).execute();
            return;
      }
   }

   /**
    * Builds code 22 with the message as target; the player argument is not stored.
    */
   public TaskRunnable(androidx.media3.exoplayer.a player, QueuedMessage message) {
      classId = 22;
      target = message;
   }

   /**
    * General constructor: t must be a code whose case expects the type of target, since run casts
    * without checking.
    */
   public TaskRunnable(Object target, byte t) {
      classId = t;
      this.target = target;
   }
}
