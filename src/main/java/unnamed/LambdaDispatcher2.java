/*
 * One two-argument function type whose kind byte selects among unrelated callbacks, each casting
 * target and both arguments to the types its branch expects. Branches add HTTP headers, forward
 * bus events, start metric records, build objects from a dependency-injection scope, and queue
 * snapshot changes for a cache. Others check flow emission context, merge pending change sets
 * without locking, render a screen, pack alignment offsets, or delegate to static methods.
 * Arguments of other types throw ClassCastException, so each instance must get the pair its kind
 * expects.
 */
package unnamed;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Job;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import android.os.SystemClock;

import com.misavel.prevention.ActivityHolder;
import com.misavel.prevention.ActivityInfo;
import com.misavel.prevention.ActivityTracker;
import com.misavel.prevention.TrackingUseCaseImpl;
import com.misavel.prevention.mobile.kit.domain.event.callinfo.CallInfoCollector;

import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import ru.ralveto.sdk.GidSdk;
import ru.ralveto.sdk.objects.GidClientConfig;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import androidx.media3.exoplayer.text.SubtitleDecoderFactory;
import androidx.compose.ui.graphics.painter.Painter;

public final class LambdaDispatcher2 implements SuspendFunction2 {

   public final byte kind;
   public final Object target;

   public LambdaDispatcher2(UserCommunicationOnboardingViewModel viewModel, int flags) {
      // The flags argument is ignored; this constructor always makes kind 12.
      this.kind = 12;
      this.target = viewModel;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      byte kind = this.kind;
      Object target = this.target;
      switch (kind) {
      case 0: {
         URLConnection connection = (HttpURLConnection)target;
         String name = (String)first;
         String value = (String)second;
         name.getClass();
         value.getClass();
         connection.addRequestProperty(name, value);
         return Unit.INSTANCE;
      }
      case 1: {
         // A message goes into the sink's history, created on first use, before being sent on its
         // channel. The three instanceof checks are independent, so one argument may also be
         // handled as an event wrapper and disposed.
         EventSink sink = (EventSink)target;
         ((Integer)first).getClass();
         if (second instanceof EventBusMessage) {
            EventBusMessage message = (EventBusMessage)second;
            MessageDefault messages = sink.messages;
            if (messages == null) {
               MessageDefault defaultMessages = Defaults7.DEFAULT;
               messages = new MessageDefault();
               sink.messages = messages;
            }
            messages.append(message);
            sink.channel.send(message);
         }
         if (second instanceof EventWrapper) {
            sink.onEvent((EventWrapper)second);
         }
         if (second instanceof DisposableEvent) {
            ((DisposableEvent)second).dispose();
         }
         return Unit.INSTANCE;
      }
      case 2: {
         MetricsStartRequest request = (MetricsStartRequest)target;
         String key = (String)first;
         // The previous record is ignored. Each call starts a fresh record with a new random id,
         // wall-clock and elapsed-realtime start times, zeroed counters and an empty value map,
         // keeping only the request's name and tags.
         MetricRecord previous = (MetricRecord)second;
         key.getClass();
         String name = request.name;
         Map attributes = request.tags;
         String id = StringBuildersKt.randomUuid();
         long currentTimeMillis = System.currentTimeMillis();
         long elapsedRealtime = SystemClock.elapsedRealtime();
         ConcurrentHashMap values = new ConcurrentHashMap<>();
         return new MetricRecord(id, name, currentTimeMillis, elapsedRealtime, 0L, 0L, attributes, values);
      }
      case 3:
         return GidSdk.initializeConfigCallback((GidInitCallback)target, (GidClientConfig)first, (Throwable)second);
      case 4: {
         PromoCodeModule module = (PromoCodeModule)target;
         Scope scope = (Scope)first;
         ParametersHolder parameters = (ParametersHolder)second;
         scope.getClass();
         parameters.getClass();
         // Four dependencies are resolved from the scope by class, with no qualifier or
         // parameters, and joined with a task bound to the module and scope.
         PromoCodeApi api = (PromoCodeApi)scope.get(Reflection.getOrCreateKotlinClass(PromoCodeApi.class), null, null);
         PromoCodeStore store = (PromoCodeStore)scope.get(Reflection.getOrCreateKotlinClass(PromoCodeStore.class), null, null);
         PromoCodeAnalytics analytics = (PromoCodeAnalytics)scope.get(Reflection.getOrCreateKotlinClass(PromoCodeAnalytics.class), null, null);
         PromoCodeTexts texts = (PromoCodeTexts)scope.get(Reflection.getOrCreateKotlinClass(PromoCodeTexts.class), null, null);
         DispatchTask3 task = new DispatchTask3(module, scope, (byte)7);
         return new PromoCodeRedeemer(api, store, analytics, texts, task);
      }
      case 5: {
         ResourceCache cache = (ResourceCache)target;
         Set changed = (Set)first;
         Painter snapshot = (Painter)second;
         Object continuation = null;
         synchronized (cache.lock) {
            // Changes are queued only while the worker state is at or past Idle in enum order;
            // otherwise they are dropped and no continuation is resumed.
            if (((WorkerState)cache.state.getValue()).compareTo(WorkerState.Idle) >= 0) {
               MessageDefault pending = cache.pendingChanges;
               // In both paths, an element that is an AtomicFlagHolder is queued only if it has
               // flag 1.
               if (changed instanceof ScatterSetWrapper) {
                  ChunkBitmap bitmap = ((ScatterSetWrapper)changed).backingSet;
                  Object[] elements = bitmap.elements;
                  long[] metadata = bitmap.metadata;
                  int lastGroup = metadata.length - 2;
                  if (lastGroup >= 0) {
                     int group = 0;
                     // Each metadata word holds eight control bytes; a byte below 0x80 marks an occupied slot.
                     while (true) {
                        long word = metadata[group];
                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                           // This gives 8 for each group before lastGroup and 7 for lastGroup
                           // itself, and the short count ends the scan.
                           int slotCount = 8 - (~(group - lastGroup) >>> 31);
                           for (int slot = 0; slot < slotCount; slot++) {
                              if ((0xffL & word) < 128L) {
                                 // group << 3 is the first element index for this word, so slot 3
                                 // of group 2 reads elements[19].
                                 Object element = elements[(group << 3) + slot];
                                 if (!(element instanceof AtomicFlagHolder) || ((AtomicFlagHolder)element).hasFlag(1)) {
                                    pending.add(element);
                                 }
                              }
                              word >>= 8;
                           }
                           if (slotCount != 8) {
                              break;
                           }
                        }
                        if (group == lastGroup) {
                           break;
                        }
                        group++;
                     }
                  }
               } else {
                  for (Object element : changed) {
                     if (element instanceof AtomicFlagHolder && !((AtomicFlagHolder)element).hasFlag(1)) {
                        continue;
                     }
                     pending.add(element);
                  }
               }
               // The continuation is taken under the lock but resumed after the lock is released,
               // so code run by resumeWith does not run while cache.lock is held.
               continuation = cache.takeContinuation();
            }
         }
         if (continuation != null) {
            Unit unit = Unit.INSTANCE;
            ((CancellableContinuation)continuation).resumeWith(unit);
         }
         return Unit.INSTANCE;
      }
      case 6: {
         WarningLogger logger = (WarningLogger)target;
         Scope scope = (Scope)first;
         ParametersHolder parameters = (ParametersHolder)second;
         scope.getClass();
         parameters.getClass();
         return logger;
      }
      case 7: {
         HostView hostView = (HostView)target;
         Scope scope = (Scope)first;
         ParametersHolder parameters = (ParametersHolder)second;
         scope.getClass();
         parameters.getClass();
         return new AuthPresenter(hostView);
      }
      case 8: {
         SafeFlowCollector collector = (SafeFlowCollector)target;
         int count = (Integer)first;
         EventItem element = (EventItem)second;
         SubtitleDecoderFactory key = element.getKey();
         EventItem collectElement = collector.collectContext.get(key);
         // For the job element, the emitting job must resolve to the collector's job once scoped
         // coroutines are skipped. Any other element must be the very instance the collector
         // captured, or the count becomes Integer.MIN_VALUE.
         if (key == JobKey.KEY) {
            Job collectJob = (Job)collectElement;
            Object emissionParent = null;
            Job job = (Job)element;
            // Walk up through scoped coroutines to the job that actually emits.
            while (job != null) {
               if (job == collectJob || !(job instanceof ScopedCoroutine)) {
                  emissionParent = job;
                  break;
               }
               ScopedCoroutine coroutine = (ScopedCoroutine)job;
               // The parent handle is read by a volatile Unsafe load at a fixed offset. A missing
               // handle ends the walk with a null parent, which passes only if the collector has
               // no job either.
               ParentHandle handle = (ParentHandle)UnsafeAccess.UNSAFE.getObjectVolatile(coroutine, ParentOffsets.PARENT_HANDLE);
               if (handle != null) {
                  job = handle.getParent();
                  continue;
               }
               job = null;
            }
            if (emissionParent != collectJob) {
               String message = ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                     + emissionParent + ", expected child of " + collectJob
                     + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                     .toString();
               throw new IllegalStateException(message);
            }
            // The job element adds to the count only when the collector has a job.
            if (collectJob != null) {
               count++;
            }
         } else if (element != collectElement) {
            count = Integer.MIN_VALUE;
         } else {
            count++;
         }
         return count;
      }
      case 9: {
         PendingChangesObserver observer = (PendingChangesObserver)target;
         Set changed = (Set)first;
         Painter snapshot = (Painter)second;
         AtomicReference pending = observer.pending;
         // A null slot takes the set itself, one earlier set becomes a two-element list, and a
         // list gets the set appended. A failed compareAndSet is retried while the value is
         // unchanged, but if another thread changed it the merge starts over.
         retry:
         while (true) {
            Object current = pending.get();
            Collection updated;
            if (current == null) {
               updated = (Collection)changed;
            } else if (current instanceof Set) {
               updated = (Collection)ArrayUtils.listOfArray(new Set[]{(Set)current, changed});
            } else {
               if (!(current instanceof List)) {
                  ComposeTracer.runtimeError("Unexpected notification");
                  throw new kotlin.KotlinNothingValueException();
               }
               updated = CollectionUtils.plus((Collection)current, (Iterable)ArrayUtils.singletonList(changed));
            }
            while (!pending.compareAndSet(current, updated)) {
               if (pending.get() != current) {
                  continue retry;
               }
            }
            // Scheduling is requested only after the merged value is published, and only when
            // shouldSchedule agrees.
            if (observer.shouldSchedule()) {
               observer.scheduler.invoke(new SwitchedSupplier(observer, (byte)27));
            }
            return Unit.INSTANCE;
         }
      }
      case 10: {
         Logger2 logger = (Logger2)target;
         String tag = (String)first;
         List entries = (List)second;
         tag.getClass();
         entries.getClass();
         logger.logAll((Iterable)entries, tag);
         return Unit.INSTANCE;
      }
      case 11: {
         OneArgFunction function = (OneArgFunction)target;
         // The second argument is cast to Unit only as a type check and is otherwise unused.
         Unit ignored = (Unit)second;
         function.invoke(first);
         return Unit.INSTANCE;
      }
      case 12: {
         UserCommunicationOnboardingViewModel viewModel = (UserCommunicationOnboardingViewModel)target;
         Composer composer = (Composer)first;
         ((Integer)second).getClass();
         // The changed mask is only bit 1 passed through updateChangedFlags; the Integer argument
         // is just checked for null.
         CloseablesKt.render(viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1));
         return Unit.INSTANCE;
      }
      case 13: {
         HorizontalAligner aligner = (HorizontalAligner)target;
         Millis size = (Millis)first;
         LayoutDirection direction = (LayoutDirection)second;
         // The width from the high half is aligned and shifted back into the high half, leaving
         // the low half zero; an offset of 40 becomes 40 << 32.
         long offset = (long)aligner.align(0, (int)(size.packed >> 32), direction) << 32;
         return new LongValue(offset);
      }
      case 14: {
         VerticalAligner aligner = (VerticalAligner)target;
         Millis size = (Millis)first;
         LayoutDirection direction = (LayoutDirection)second;
         // The height from the low half is aligned, and the result keeps only the low 32 bits.
         long offset = aligner.align(0, (int)(size.packed & 0xffffffffL)) & 0xffffffffL;
         return new LongValue(offset);
      }
      case 15: {
         BoxAligner aligner = (BoxAligner)target;
         Millis size = (Millis)first;
         LayoutDirection direction = (LayoutDirection)second;
         // The whole packed size is passed, and the aligner returns both offsets already packed.
         long offset = aligner.align(0L, size.packed, direction);
         return new LongValue(offset);
      }
      case 16:
         return TrackingUseCaseImpl.putHeader((LinkedHashMap)target, (String)first, (List)second);
      case 17:
         return CallInfoCollector.setLastNumberStatic((CallInfoCollector)target, ((Integer)first).intValue(), (String)second);
      default:
         // Any kind not listed above, 18 included, treats target as an activity tracker.
         return ActivityTracker.setActivity((ActivityTracker)target, (ActivityInfo)first, (ActivityHolder)second);
      }
   }

   public LambdaDispatcher2(MetricsCollector collector, MetricsStartRequest request) {
      // Only the request is kept; the collector argument is ignored.
      this.kind = 2;
      this.target = request;
   }

   public LambdaDispatcher2(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }
}
