/*
 * Coordinates user logout requests from the moment a caller asks until a delivery result reaches
 * the caller's callback. Requests wait in waitingLogouts until the session is ready and the config
 * enables logout events, then move to queuedLogouts. enqueueRequest sends StartAction to the store
 * for each queued request. Each PacketIdMessage that arrives lets sendRequest build a
 * UserLogoutEvent for the oldest queued request, file its callback under that packet id and send
 * the event. ResultEvents are matched back to callbacks by packet counter, and a bad region or a
 * disabled config answers waiting requests with the matching SendLogoutResult instead.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.results.KfpResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.StringBuilders;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.Objects2;
import unnamed.OneArgFunction;
import kotlin.Unit;

public final class LogoutCoordinator extends BaseSessionWithState {
   public final CommonEventState store;
   public final ControllerBase sender;
   public final ResultSink dispatcher;
   /**
    * Requests accepted but not yet allowed to be sent.
    */
   public final List waitingLogouts;
   /**
    * Requests that already had StartAction sent for them and wait for a packet id, taken oldest
    * first.
    */
   public final List queuedLogouts;
   /**
    * Keyed by packet id. Only requests with a non-null callback get an entry.
    */
   public final Map pendingCallbacks;

   public LogoutCoordinator(CommonEventState store, ControllerBase sender, ActionHandler actionHandler, ResultSink dispatcher, DefaultScope scope, PreferencesController preferencesController) {
      super(actionHandler, scope, preferencesController);
      this.store = store;
      this.sender = sender;
      this.dispatcher = dispatcher;
      this.waitingLogouts = (List)(new ArrayList());
      this.queuedLogouts = (List)(new ArrayList());
      this.pendingCallbacks = (Map)(new LinkedHashMap());
      // StartEvent is posted to the coordinator itself, so initialize runs through handleMessage
      // rather than inside the constructor.
      this.send(LogoutCoordinator.StartEvent.INSTANCE, this);
   }

   private final void initialize() {
      // The dispatcher gets ReadySignal before the base class's dispatchCallbacks runs.
      this.send(ReadySignal.INSTANCE, this.dispatcher);
      this.dispatchCallbacks();
   }

   public final void enqueueLogout(OneArgFunction callback) {
      // The bad-region check runs first, and only when preferences exist. The request is added and
      // then immediately completed with BadRegion.
      if (this.hasPreferences() && Objects2.areEqual(this.getPreferences().isBadRegion(), true)) {
         this.waitingLogouts.add(new LogoutCoordinator.UserLogoutData(callback));
         this.completeWithResult((KfpResult.SendLogoutResult)KfpResult.SendLogoutResult.BadRegion.INSTANCE);
      } else if (!this.isReady()) {
         this.waitingLogouts.add(new LogoutCoordinator.UserLogoutData(callback));
      } else {
         if (this.getConfig().getUserLogoutEventEnabled()) {
            // Older waiting requests are queued before the new one, so they keep their order.
            Iterator iterator = this.waitingLogouts.iterator();

            while(iterator.hasNext()) {
               LogoutCoordinator.UserLogoutData data = (LogoutCoordinator.UserLogoutData)iterator.next();
               this.enqueueRequest(data);
               iterator.remove();
            }

            this.enqueueRequest(new LogoutCoordinator.UserLogoutData(callback));
         } else {
            List waiting = this.waitingLogouts;
            UserLogoutData data = new LogoutCoordinator.UserLogoutData(callback);
            // The request is added only so that completeWithResult can report DisabledInConfig to
            // it.
            waiting.add((UserLogoutData) data);
            this.completeWithResult((KfpResult.SendLogoutResult)KfpResult.SendLogoutResult.DisabledInConfig.INSTANCE);
         }
      }

   }

   @Override
   public Object onRefresh(Continuation continuation) {
      if (this.getConfig().getUserLogoutEventEnabled()) {
         // Unlike enqueueLogout, this reads preferences without a hasPreferences check, so they
         // must be present when onRefresh runs.
         if (Objects2.areEqual(this.getPreferences().isBadRegion(), true)) {
            this.completeWithResult((KfpResult.SendLogoutResult)KfpResult.SendLogoutResult.BadRegion.INSTANCE);
            return Unit.INSTANCE;
         }

         Iterator iterator = this.waitingLogouts.iterator();

         while(iterator.hasNext()) {
            LogoutCoordinator.UserLogoutData data = (LogoutCoordinator.UserLogoutData)iterator.next();
            this.enqueueRequest(data);
            iterator.remove();
         }
      } else {
         this.completeWithResult((KfpResult.SendLogoutResult)KfpResult.SendLogoutResult.DisabledInConfig.INSTANCE);
      }

      return Unit.INSTANCE;
   }

   private final void handleResult(KfpResult result) {
      KfpResult.SendLogoutResult resendResult;
      // A delivered packet's header counter is the key into pendingCallbacks, the same value
      // sendRequest stored as the packet id.
      if (result instanceof KfpResult.PacketDelivered) {
         LogoutCoordinator.CallbackData callbackData = (LogoutCoordinator.CallbackData)this.pendingCallbacks.get(((KfpResult.PacketDelivered)result).getPacket().getHeaders().getCounter());
         if (callbackData != null) {
            callbackData.getKfpResultCallback().invoke((Object)KfpResult.SendLogoutResult.Success.INSTANCE);
            callbackData = (LogoutCoordinator.CallbackData)this.pendingCallbacks.remove(callbackData.getEvent().getEventId());
         }
      } else if (result instanceof KfpResult.PacketNotDelivered) {
         // A failed delivery reports ResendAfterNetworkError and leaves the map entry in place. A
         // later PacketDelivered for the same counter can therefore still report Success.
         LogoutCoordinator.CallbackData callbackData = (LogoutCoordinator.CallbackData)this.pendingCallbacks.get(((KfpResult.PacketNotDelivered)result).getPacket().getHeaders().getCounter());
         if (callbackData != null) {
            OneArgFunction resultCallback = callbackData.getKfpResultCallback();
            if (resultCallback != null) {
               resendResult = KfpResult.SendLogoutResult.ResendAfterNetworkError.INSTANCE;
               resultCallback.invoke(resendResult);
            }
         }
      }

   }

   /**
    * Only the first waiting request's callback is invoked, and then every waiting request is
    * dropped.
    */
   public final void completeWithResult(KfpResult.SendLogoutResult result) {
      Iterator iterator = this.waitingLogouts.iterator();
      if (iterator.hasNext()) {
         LogoutCoordinator.UserLogoutData data = (LogoutCoordinator.UserLogoutData)iterator.next();
         OneArgFunction resultCallback = data.getResultCallback();
         if (resultCallback != null) {
            resultCallback.invoke(result);
         }
      }

      this.waitingLogouts.clear();
   }

   @Override
   public Object handleMessage(Event event, Actor type, Continuation sender) {
      // StartEvent, UserLoggedOut, PacketIdMessage and ResultEvent are handled here. Anything else
      // goes to the base class, and its suspension marker is passed back.
      if (event instanceof LogoutCoordinator.StartEvent) {
         this.initialize();
      } else if (event instanceof UserLoggedOut) {
         this.enqueueLogout(((UserLoggedOut)event).getResultCallback());
      } else if (event instanceof PacketIdMessage) {
         this.sendRequest(((PacketIdMessage)event).getPacketId());
      } else if (event instanceof ResultEvent) {
         this.handleResult(((ResultEvent)event).getResult());
      } else {
         Object superResult = super.handleMessage(event, type, sender);
         if (superResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return superResult;
         }
      }

      return Unit.INSTANCE;
   }

   public final void enqueueRequest(LogoutCoordinator.UserLogoutData data) {
      // ArrayList.add always returns true, so exactly one StartAction is sent for each queued
      // request.
      if (this.queuedLogouts.add(data)) {
         this.send(StartAction.instance, this.store);
      }
   }

   /**
    * Each packet id consumes exactly one queued request. With the queue empty, the id is ignored.
    */
   public final void sendRequest(int packetId) {
      Iterator iterator = this.queuedLogouts.iterator();
      if (iterator.hasNext()) {
         LogoutCoordinator.UserLogoutData data = (LogoutCoordinator.UserLogoutData)iterator.next();
         UserLogoutEvent logoutEvent = new UserLogoutEvent(packetId, this.getCommonParameters());
         OneArgFunction resultCallback = data.getResultCallback();
         if (resultCallback != null) {
            // With a null callback the event is still sent, but no result will ever be reported
            // for it.
            this.pendingCallbacks.put(packetId, new LogoutCoordinator.CallbackData(logoutEvent, resultCallback));
         }

         this.send(new ResultEvent2(logoutEvent), this.sender);
         // The request leaves the queue only after its event has been sent.
         iterator.remove();
      }
   }

   /**
    * Links a sent UserLogoutEvent to the callback that will receive its SendLogoutResult. Equality
    * and hashing use both fields.
    */
   public static final class CallbackData {
      public final UserLogoutEvent event;
      public final OneArgFunction kfpResultCallback;

      public CallbackData(UserLogoutEvent event, OneArgFunction kfpResultCallback) {
         this.event = event;
         this.kfpResultCallback = kfpResultCallback;
      }

      public final UserLogoutEvent getEvent() {
         return this.event;
      }

      public final OneArgFunction getKfpResultCallback() {
         return this.kfpResultCallback;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof LogoutCoordinator.CallbackData)) {
            return false;
         } else {
            LogoutCoordinator.CallbackData data = (LogoutCoordinator.CallbackData)other;
            if (!Objects2.areEqual(this.event, data.event)) {
               return false;
            }
            if (!Objects2.areEqual(this.kfpResultCallback, data.kfpResultCallback)) {
               return false;
            }
            return true;
         }
      }

      @Override
      public int hashCode() {
         int eventHash = this.event.hashCode();
         // Combined as 31 times the event hash plus the callback hash. Unlike UserLogoutData, the
         // callback must be non-null here.
         return (eventHash * 31) + this.kfpResultCallback.hashCode();
      }

      @Override
      public String toString() {
         return StringBuilders.appendClosing(new StringBuilder("CallbackData(event=").append(this.event).append(", kfpResultCallback="), this.kfpResultCallback,')');
      }
   }

   public static final class StartEvent extends Event {
      public static final LogoutCoordinator.StartEvent INSTANCE = new LogoutCoordinator.StartEvent();
   }

   /**
    * Wraps one caller's result callback, which may be null. Equality compares only the callback,
    * so two requests with the same callback are equal.
    */
   public static final class UserLogoutData {
      public final OneArgFunction resultCallback;

      public UserLogoutData(OneArgFunction resultCallback) {
         this.resultCallback = resultCallback;
      }

      public final OneArgFunction getResultCallback() {
         return this.resultCallback;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return other instanceof LogoutCoordinator.UserLogoutData ? Objects2.areEqual(this.resultCallback, ((LogoutCoordinator.UserLogoutData)other).resultCallback) : false;
         }
      }

      @Override
      public int hashCode() {
         Object callback = this.resultCallback;
         // A null callback hashes to 0.
         return callback == null ? 0 : callback.hashCode();
      }

      @Override
      public String toString() {
         return StringBuilders.appendClosing(new StringBuilder("UserLogoutData(resultCallback="), this.resultCallback,')');
      }
   }
}
