/*
 * Subscriber that posts a region-check request and retries rejected answers with a backoff. A
 * ResumeSignal starts it once; onRefresh then calls send if the task is started, not deactivated
 * and the send flag was still clear. send serializes the application and device ids to JSON and
 * sends a CacheEntry to the HTTP client actor; the Response is judged by the restriction handler,
 * and a false verdict schedules a SendSignal after the backoff delay through the id registry,
 * which leads back to send. Deactivation clears the send flag and resets the backoff instead.
 */
package com.misavel.prevention;

import java.nio.charset.Charset;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlinx.serialization.json.Json;
import kotlin.text.Charsets;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.lk0;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class SendDataTask extends ParameterizedSubscriber {
   public static final SendDataTask.Companion Companion = new SendDataTask.Companion(null);
   public static final int $stable;
   /**
    * Taken once from IdRegistry at class initialization; it is both the request id of every
    * region-check entry and the tag passed to SendSignal's superclass.
    */
   public static final int DEFAULT_LIMIT;
   public final DeviceInfo2 client;
   public final IdRegistry logLevelProvider;
   public final HttpClient payloadBuilder;
   public final RestrictionHandler queueProvider;
   public final PreferencesController scope2;
   /**
    * Gate for onRefresh: once compareAndSet(0, 1) succeeds, later refreshes do not send; send and
    * handleResponse call b(false) on it when deactivated.
    */
   public final lk0 sendFlag = new lk0(false);
   public final Backoff resultStore;
   /**
    * Gate so that repeated ResumeSignal messages call start() only once.
    */
   public final lk0 startFlag = new lk0(false);

   static {
      $stable = 8;
      DEFAULT_LIMIT = IdRegistry.companion.nextId();
   }

   public SendDataTask(
      DeviceInfo2 client,
      IdRegistry logLevelProvider,
      PreferencesController preferences,
      ActionHandler handler,
      HttpClient payloadBuilder,
      RestrictionHandler queueProvider,
      Backoff resultStore
   ) {
      super(handler, null, preferences, null, 10, null);
      this.client = client;
      this.logLevelProvider = logLevelProvider;
      this.scope2 = preferences;
      this.payloadBuilder = payloadBuilder;
      this.queueProvider = queueProvider;
      this.resultStore = resultStore;
   }

   // Falls back to an exponential backoff when the seventh argument is defaulted
   public SendDataTask(
      DeviceInfo2 client,
      IdRegistry logLevelProvider,
      PreferencesController preferences,
      ActionHandler handler,
      HttpClient payloadBuilder,
      RestrictionHandler queueProvider,
      Backoff resultStore,
      int mask,
      DefaultConstructorMarker marker
   ) {
      // Only the backoff can be defaulted here; other mask bits have no effect.
      this(client, logLevelProvider, preferences, handler, payloadBuilder, queueProvider, (mask & 64) != 0 ? new ExponentialBackoff() : resultStore);
   }

   public static final int access$getDEFAULT_LIMIT$cp() {
      return DEFAULT_LIMIT;
   }

   private final void handleResponse(Object response) {
      Boolean handled = this.queueProvider.handleResult(response);
      // A null verdict sends NullableBoolean(false) to the preferences controller and schedules no
      // retry; true ends the exchange with nothing more to do.
      if (handled != null) {
         if (!handled) {
            // If the task was deactivated meanwhile, the retry cycle stops: the send flag is
            // cleared and the backoff starts over.
            if (this.getPreferences().isDeactivated()) {
               this.sendFlag.b(false);
               this.resultStore.reset();
            } else {
               // The delay is read before advance, so the first retry waits the backoff's current
               // value and only later retries use the advanced one.
               this.scheduleAfter(this.resultStore.currentDelay());
               this.resultStore.advance();
            }
         }
      } else {
         this.send(new NullableBoolean((Boolean)false), this.scope2);
      }
   }

   public final void send() {
      if (this.getPreferences().isDeactivated()) {
         this.sendFlag.b(false);
         this.resultStore.reset();
      } else {
         String applicationId = this.getConfig().getApplicationId();
         String deviceId = this.client.getDeviceId();
         EnvironmentDataModel2 environment = new EnvironmentDataModel2(applicationId, deviceId);
         RegionCheckerModel checkerModel = new RegionCheckerModel(environment);
         Integer requestId = DEFAULT_LIMIT;
         String url = this.getConfig().getRegionCheckUrl();
         Pair[] headers = new Pair[]{
            new Pair(HttpHeader.ContentType, "application/json"),
            new Pair(HttpHeader.AcceptEncoding, "deflate, gzip"),
            new Pair(HttpHeader.Accept, "application/jose+json"),
            new Pair(HttpHeader.CacheControl, "must-revalidate")
         };
         Map headerMap = MapsKt.mapOf(headers);
         Charset charset = Charsets.UTF_8;
         // The body is the JSON of RegionCheckerModel wrapping the application and device ids,
         // encoded as UTF-8 bytes.
         String body = Json.Default.encodeToString(RegionCheckerModel.Companion.serializer(), checkerModel);
         byte[] bytes = body.getBytes(charset);
         this.send(new CacheEntry(requestId, url, 0L, headerMap, bytes, 4, null), this.payloadBuilder);
      }
   }

   private final void startOnce() {
      if (this.startFlag.a.compareAndSet(0, 1)) {
         this.start();
      }
   }

   @Override
   public Object handleMessage(Event message, Actor actor, Continuation continuation) {
      if (message instanceof SendDataTask.ResumeSignal) {
         this.startOnce();
      } else if (message instanceof SendDataTask.SendSignal) {
         this.send();
      } else if (message instanceof Response) {
         this.handleResponse(((Response)message).getPayload());
      } else {
         Object result = super.handleMessage(message, actor, continuation);
         if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }
      }

      return Unit.INSTANCE;
   }

   @Override
   public Object onRefresh(Continuation continuation) {
      // && stops early, so the send flag is claimed only when the task is started and not
      // deactivated; a claimed flag blocks further refresh-driven sends.
      if (this.isStarted() && !this.getPreferences().isDeactivated() && this.sendFlag.a.compareAndSet(0, 1)) {
         this.send();
      }

      return Unit.INSTANCE;
   }

   public final void scheduleAfter(long delay) {
      // The retry is not sent directly: a TimedEvent3 carrying SendSignal goes to the id registry,
      // and a SendSignal reaching handleMessage calls send.
      this.send(new TimedEvent3(delay, SendDataTask.SendSignal.instance), this.logLevelProvider);
   }

   public static final class Companion {
      public Companion() {
      }

      public final int getDefaultLimit() {
         return SendDataTask.access$getDEFAULT_LIMIT$cp();
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   public static final class ResumeSignal extends Event {
      public static final SendDataTask.ResumeSignal instance = new SendDataTask.ResumeSignal();
   }

   public static final class SendSignal extends IdRegistry.TaggedEvent {
      public static final SendDataTask.SendSignal instance;

      static {
         SendDataTask.SendSignal signal = new SendDataTask.SendSignal();
         instance = signal;
      }

      /**
       * The companion returns DEFAULT_LIMIT, so SendSignal's tag matches the request id of every
       * region-check entry.
       */
      public SendSignal() {
         super(SendDataTask.Companion.getDefaultLimit());
      }
   }
}
