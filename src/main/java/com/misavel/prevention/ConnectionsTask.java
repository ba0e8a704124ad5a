/*
 * Actor that sends connection snapshots and reports each step to a result callback. initialize
 * registers the callback once below API level 29, notifies the config and sink actors and starts
 * the task; onRefresh and a foreground AppState then drive checkAndSend, which picks one
 * ConnectionsEventResult from the refresh interval, config and preference checks. A
 * PacketIdMessage makes sendPacket record the id and ship a ConnectionsEvent to storage; delivery
 * reports return as ResultEvent and are matched against recorded ids. Results sent through
 * invokeCallback$default drop the callback afterwards, so later results are not delivered.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.results.ConnectionsEventResult;
import com.misavel.prevention.mobile.kit.results.KfpResult;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.time.DurationUnit;
import unnamed.jh6;
import kotlin.time.DurationKt;
import kotlin.time.Duration;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.lk0;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import unnamed.t84;
import kotlin.Unit;

public final class ConnectionsTask extends ScanProcessor {
   public final Clock clock;
   public final NetstatParser connectionsSource;
   public final BaseEvent2 config3;
   public final CommonEventState settings;
   public final ControllerBase storage;
   public final PreferencesController dispatcher;
   public final ResultSink queue;
   /**
    * Set by the first successful initialize; set to null after any result delivered with
    * clearCallback true.
    */
   public Function1 resultCallback2;
   /**
    * Packet ids handed to sendPacket that have not yet been reported delivered.
    */
   public final Set sentPackets;
   /**
    * Gate for initialize: only the call that wins compareAndSet(0, 1) stores the callback and
    * starts the task.
    */
   public final lk0 initialized = new lk0(false);
   /**
    * Gate so Init is reported only on the first check that reaches the enabled branch.
    */
   public final lk0 checked = new lk0(false);
   /**
    * Gate for sending: the first eligible check reports Sent and schedules the status request;
    * onAppState calls b(false) on it before rechecking on foreground.
    */
   public final lk0 sent = new lk0(false);

   public ConnectionsTask(
      Clock clock,
      NetstatParser connectionsSource,
      BaseEvent2 config,
      CommonEventState settings,
      ControllerBase controller,
      ActionHandler client,
      PreferencesController deviceInfoCollector,
      ResultSink eventSender,
      DefaultScope scope
   ) {
      super(client, scope, deviceInfoCollector);
      this.clock = clock;
      this.connectionsSource = connectionsSource;
      this.config3 = config;
      this.settings = settings;
      this.storage = controller;
      this.dispatcher = deviceInfoCollector;
      this.queue = eventSender;
      this.sentPackets = new LinkedHashSet<>();
   }

   public final void checkAndSend() {
      // Before the task has started, checkAndSend does nothing and reports nothing.
      if (this.isStarted()) {
         long now = t84.now(this.clock);
         Duration.Companion companion = Duration.Companion;
         // Too little time has passed since the last connections event
         if (t84.c(t84.h(now, t84.m(DurationKt.toDuration(this.getPreferences().getConnectionsEventRefreshTimestamp(), DurationUnit.MILLISECONDS))), this.getConfig().getNetstatInfoTimeInterval())
            < 0) {
            // When the comparison is negative, only NoTime is reported and the callback is
            // cleared; none of the later checks run.
            invokeCallback$default(this, ConnectionsEventResult.NoTime.INSTANCE, false, 2, null);
         } else if (this.getConfig().getConnectionsEventEnabled()) {
            if (this.checked.a.compareAndSet(0, 1)) {
               // Init is delivered without clearing the callback, so the result that follows in
               // this same call still reaches it.
               this.invokeCallback(ConnectionsEventResult.Init.INSTANCE, false);
            }

            // Order matters: bad region is checked before deactivation, and only when both pass
            // does the send gate choose between Sent and AlreadySent.
            if (jh6.g(this.getPreferences().isBadRegion(), true)) {
               invokeCallback$default(this, ConnectionsEventResult.BadRegion.INSTANCE, false, 2, null);
            } else if (this.getPreferences().isDeactivated()) {
               invokeCallback$default(this, ConnectionsEventResult.KfpNotActivated.INSTANCE, false, 2, null);
            } else if (this.sent.a.compareAndSet(0, 1)) {
               invokeCallback$default(this, ConnectionsEventResult.Sent.INSTANCE, false, 2, null);
               // scheduleStatus only messages the settings actor; the packet itself is built in
               // sendPacket, on a PacketIdMessage.
               this.scheduleStatus();
            } else {
               invokeCallback$default(this, ConnectionsEventResult.AlreadySent.INSTANCE, false, 2, null);
            }
         } else {
            invokeCallback$default(this, ConnectionsEventResult.DisabledInConfig.INSTANCE, false, 2, null);
         }
      }
   }

   private final void handleKfpResult(KfpResult result) {
      if (result instanceof KfpResult.PacketDelivered) {
         // Success is reported only for an id recorded by sendPacket, and removing it means a
         // repeated delivery report for the same id is ignored.
         if (this.sentPackets.remove(((KfpResult.PacketDelivered)result).getPacket().getHeaders().getCounter())) {
            invokeCallback$default(this, ConnectionsEventResult.Success.INSTANCE, false, 2, null);
         }
      } else if (result instanceof KfpResult.PacketNotDelivered
         && this.sentPackets.contains(((KfpResult.PacketNotDelivered)result).getPacket().getHeaders().getCounter())) {
         // The id stays recorded so a later delivery can still report Success, and the callback is
         // kept for that.
         this.invokeCallback(ConnectionsEventResult.ResendAfterNetworkError.INSTANCE, false);
      }
   }

   public final void invokeCallback(ConnectionsEventResult result, boolean clearCallback) {
      Function1 callback = this.resultCallback2;
      if (callback != null) {
         callback.invoke(result);
      }

      if (clearCallback) {
         this.resultCallback2 = null;
      }
   }

   /**
    * Bit 2 of the mask marks clearCallback as defaulted, which then becomes true; every call in
    * this class passes 2, so each such result also drops the callback.
    */
   public static void invokeCallback$default(ConnectionsTask task, ConnectionsEventResult result, boolean clearCallback, int mask, Object marker) {
      if ((mask & 2) != 0) {
         clearCallback = true;
      }

      task.invokeCallback(result, clearCallback);
   }

   private final void scheduleStatus() {
      this.send(StartAction.instance, this.settings);
   }

   public final void sendPacket(int id) {
      // Recorded before the event is sent so that a delivery report for this id can be matched.
      this.sentPackets.add(id);
      this.send(new ResultEvent2(new ConnectionsEvent(this.connectionsSource.readConnections(), id, this.getCommonParameters())), this.storage);
      // A TimestampEvent with the current time follows each packet, sent to the dispatcher.
      long timestamp = t84.e(t84.now(this.clock));
      this.send(new TimestampEvent(timestamp), this.dispatcher);
   }

   @Override
   public Object onRefresh(Continuation continuation) {
      this.checkAndSend();
      return Unit.INSTANCE;
   }

   public final void initialize(Function1 callback) {
      // On API level 29 and above the callback only receives NotSupported and no state changes.
      if (android.os.Build.VERSION.SDK_INT >= 29) {
         if (callback != null) {
            callback.invoke(ConnectionsEventResult.NotSupported.INSTANCE);
         }
      } else if (this.initialized.a.compareAndSet(0, 1)) {
         this.resultCallback2 = callback;
         // The callback is stored before start(), so any result produced after starting can reach
         // it.
         this.send(EmptyState.instance, this.config3);
         this.send(ReadySignal.INSTANCE, this.queue);
         this.start();
      } else if (callback != null) {
         // A second initialize never replaces the stored callback; the new one only receives
         // AlreadyInit.
         callback.invoke(ConnectionsEventResult.AlreadyInit.INSTANCE);
      }
   }

   @Override
   public Object handleMessage(Event message, Actor actor, Continuation continuation) {
      if (message instanceof ScanProcessor.InitResult) {
         this.initialize(((ScanProcessor.InitResult)message).getResultCallback());
      } else if (message instanceof SessionContext) {
         this.onAppState(((SessionContext)message).getStore());
      } else if (message instanceof PacketIdMessage) {
         this.sendPacket(((PacketIdMessage)message).getPacketId());
      } else if (message instanceof ResultEvent) {
         this.handleKfpResult(((ResultEvent)message).getResult());
      } else {
         Object result = super.handleMessage(message, actor, continuation);
         // A suspended result is returned as is so the coroutine can resume; all other outcomes
         // complete with Unit.
         if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }
      }

      return Unit.INSTANCE;
   }

   public final void onAppState(AppState state) {
      switch (state) {
         case FOREGROUND:
            // Entering the foreground calls b(false) on the send gate and then checks again; other
            // states are ignored.
            this.sent.b(false);
            this.checkAndSend();
            break;
         default:
            break;
      }
   }
}
