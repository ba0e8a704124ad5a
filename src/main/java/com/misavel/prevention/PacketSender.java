/*
 * Actor that sends event packets over HTTP or holds them until sending is allowed. A PacketReady
 * message enters sendOrQueue. That method either builds a CacheEntry with headers and forwards it
 * to the HttpClient actor, or appends a SendPacketRequest to pendingPackets. The request travels
 * inside the CacheEntry, so a later Response has its payload cast back to SendPacketRequest.
 * handleSendResult then tells the original sender whether the packet was delivered. onRefresh
 * retries queued requests, and the constructor posts a FlushSignal to itself so scheduleFlush runs
 * once messages are processed.
 */
package com.misavel.prevention;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import unnamed.jh6;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import unnamed.t84;
import kotlin.Result;
import kotlin.Unit;

public final class PacketSender extends BaseService {
   /**
    * Device time given at construction. It is attached to every CacheEntry, not taken per packet.
    */
   public final long timestamp;
   public final ConfigStore configStore;
   public final DeviceIdentifier deviceIdProvider;
   public final HttpClient destination;
   public final DefaultEventBase errorSink;
   /**
    * Requests waiting for sending to become allowed, kept in arrival order, each with the actor
    * that must hear the outcome.
    */
   public final List pendingPackets;

   public PacketSender(long deviceTime, ConfigStore config, DeviceIdentifier deviceIdProvider, PreferencesController ancestor, HttpClient httpClient, DefaultEventBase err, ActionHandler handler) {
      super(handler, ancestor);
      this.timestamp = deviceTime;
      this.configStore = config;
      this.deviceIdProvider = deviceIdProvider;
      this.destination = httpClient;
      this.errorSink = err;
      this.send(PacketSender.FlushSignal.INSTANCE, this);
      this.pendingPackets = new ArrayList<>();
   }

   /**
    * Delegates unchanged; the marker argument is ignored.
    */
   public PacketSender(long deviceTime, ConfigStore config, DeviceIdentifier deviceIdProvider, PreferencesController ancestor, HttpClient httpClient, DefaultEventBase err, ActionHandler handler, DefaultConstructorMarker marker) {
      this(deviceTime, config, deviceIdProvider, ancestor, httpClient, err, handler);
   }

   private final void scheduleFlush() {
      this.f();
   }

   // Sends the packet now if allowed, otherwise queues it for the next refresh
   public final void sendOrQueue(Packet packet, Actor from) {
      // Sending needs both g() and isEligibleToSend to be true. If either is false, the packet is
      // queued instead.
      if (this.g() && this.isEligibleToSend()) {
         PacketSender.SendPacketRequest request = new PacketSender.SendPacketRequest(packet, from);
         String url = this.d().k();
         long deviceTime = this.timestamp;
         // No compression or encryption happens here. These headers only describe
         // packet.getContent(), which is sent unchanged.
         Pair contentType = new Pair(HeaderName.ContentType, "application/jose+json");
         Pair contentEncoding = new Pair(HeaderName.ContentEncoding, "gzip");
         Pair eventCounter = new Pair(HeaderName.EventCounter, String.valueOf(packet.getHeaders().getCounter()));
         Pair deviceTag = new Pair(HeaderName.EventDeviceTag, packet.getHeaders().getDeviceTag());
         Pair sessionId = new Pair(HeaderName.EventSessionId, packet.getHeaders().getSessionId());
         // Length is the raw byte count of the content, for example a 512-byte packet gives "512".
         Pair contentLength = new Pair(HeaderName.ContentLength, String.valueOf(packet.getContent().length));
         Pair mobileUuid = new Pair(HeaderName.MobileUuid, this.deviceIdProvider.getDeviceId());
         Pair lastConfigUpdate = new Pair(HeaderName.LastConfigUpdate, String.valueOf(t84.e(this.e().h())));
         Pair requestCount;
         // The RequestCount header only appears on repeated attempts. A count of 0 or 1 leaves it
         // out.
         if (packet.getRequestCount() > 1) {
            requestCount = new Pair(HeaderName.RequestCount, String.valueOf(packet.getRequestCount()));
         } else {
            requestCount = null;
         }

         Pair netReason;
         if (packet.getNetReason() != null) {
            netReason = new Pair(HeaderName.NetReason, packet.getNetReason());
         } else {
            netReason = null;
         }

         // filterNotNull drops the optional pairs that were left null before building the map.
         // Example: request count 1 and no net reason leaves 8 headers.
         Map headers = MapsKt.toMap(ArraysKt.filterNotNull(new Pair[]{contentType, contentEncoding, eventCounter, deviceTag, sessionId, contentLength, mobileUuid, lastConfigUpdate, requestCount, netReason}));
         byte[] content = packet.getContent();
         // The request object rides in the CacheEntry so the eventual Response can be matched back
         // to the packet and its sender.
         this.send(new CacheEntry(request, url, deviceTime, headers, content, null), this.destination);
         return;
      }

      // The original sender is kept so that, when the request is retried later, the delivery
      // result still goes back to the right actor.
      this.pendingPackets.add(new PacketSender.SendPacketRequest(packet, from));
   }

   @Override
   public Object onRefresh(Continuation continuation) {
      // Draining happens only when sending is eligible and something is queued. Each entry is
      // passed back to sendOrQueue with its original sender and then removed.
      if (this.isEligibleToSend() && !this.pendingPackets.isEmpty()) {
         Iterator iterator = this.pendingPackets.iterator();
         while (iterator.hasNext()) {
            PacketSender.SendPacketRequest request = (PacketSender.SendPacketRequest)iterator.next();
            this.sendOrQueue(request.getPacket(), request.getFrom());
            iterator.remove();
         }
      }

      return Unit.INSTANCE;
   }

   public final boolean isEligibleToSend() {
      // Eligible when the converted configStore.a() value is no greater than e().q(); equal values
      // count as eligible.
      return t84.e(this.configStore.a()) <= this.e().q();
   }

   public final void handleSendResult(PacketSender.SendPacketRequest request, Object result) {
      // A failed result carries its exception in Result.Failure. On success the result is the
      // HttpResponse itself.
      Throwable error = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
      String body = null;
      if (error != null) {
         this.send(new PacketNotDelivered(request.getPacket(), error), request.getFrom());
         // Nulling the result ensures a failed send reports only PacketNotDelivered and never also
         // PacketDelivered.
         result = null;
      }

      HttpResponse response = (HttpResponse)result;
      if (response != null) {
         String text = response.getResponse();
         if (text != null) {
            // An empty body is treated like no body, so only non-empty text is forwarded to
            // errorSink as a TextPayload.
            if (text.length() > 0) {
               body = text;
            }

            if (body != null) {
               this.send(new TextPayload(body), this.errorSink);
            }
         }

         // Delivery is confirmed for every response that arrived, whether or not it had a body.
         this.send(new PacketDelivered(request.getPacket()), request.getFrom());
      }
   }

   @Override
   public Object handleMessage(Event msg, Actor sender, Continuation completion) {
      if (msg instanceof PacketSender.FlushSignal) {
         this.scheduleFlush();
      } else if (msg instanceof PacketReady) {
         this.sendOrQueue(((PacketReady)msg).getPacket(), sender);
      } else {
         // Messages this actor does not recognise go to the base class. A suspended result is
         // returned as is so the coroutine can resume later.
         if (!(msg instanceof Response)) {
            Object result = super.handleMessage(msg, sender, completion);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return result;
            }

            return Unit.INSTANCE;
         }

         Response response = (Response)msg;
         Object payload = response.getPayload();
         // The cast assumes every Response reaching this actor carries a SendPacketRequest
         // payload, meaning it answers a CacheEntry sent from sendOrQueue.
         this.handleSendResult((PacketSender.SendPacketRequest)payload, response.getResult());
      }

      return Unit.INSTANCE;
   }

   /**
    * Stateless singleton message; the one shared instance serves every send.
    */
   public static final class FlushSignal extends Event {
      public static final PacketSender.FlushSignal INSTANCE = new PacketSender.FlushSignal();
   }

   /**
    * Pairs a packet with the actor to notify. Equality and hashing use both fields, so the same
    * packet from two different senders counts as two distinct requests.
    */
   public static final class SendPacketRequest {
      public final Packet packet;
      public final Actor from;

      public SendPacketRequest(Packet packet, Actor from) {
         this.packet = packet;
         this.from = from;
      }

      public final Actor getFrom() {
         return this.from;
      }

      public final Packet getPacket() {
         return this.packet;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof PacketSender.SendPacketRequest)) {
            return false;
         }
         PacketSender.SendPacketRequest request = (PacketSender.SendPacketRequest)other;
         if (!jh6.g(this.packet, request.packet)) {
            return false;
         }
         if (!jh6.g(this.from, request.from)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         // Example: a packet hash of 2 and a sender hash of 5 give 2 × 31 + 5 = 67.
         int result = this.packet.hashCode() * 31;
         return this.from.hashCode() + result;
      }

      @Override
      public String toString() {
         return "SendPacketRequest(packet=" + this.packet + ", from=" + this.from + ")";
      }
   }
}
