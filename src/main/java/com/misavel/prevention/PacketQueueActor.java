/*
 * Actor that owns a packet store and makes every change to it through messages: push, peek,
 * remove, release and four per-packet updates. Peek replies go back to the asking actor as a
 * PeekResult, whose packet is null when nothing can be handed out. The peekedPackets set records
 * the ids already handed out, so the same packet is not peeked twice until it is removed or
 * released. onRefresh sets the two flags that steer peekNext: peekRequested switches the peek from
 * the entry at position 1 to the oldest entry, and queueReady makes every peek answer null.
 */
package com.misavel.prevention;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.lk0;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PacketQueueActor extends ParameterizedSubscriber {
   /**
    * Backing store that every handler below reads or changes.
    */
   public final CacheStore queue;
   /**
    * Ids of packets returned by peekNext and not yet removed or released. The set keeps insertion
    * order, and ids are compared with equals.
    */
   public final Set peekedPackets;
   /**
    * Set to true in onRefresh when a reset is pending; nothing in this class sets it back to
    * false.
    */
   public final lk0 peekRequested;
   /**
    * Mirrors getPreferences().isDeactivated() at each refresh; while it is true, every peek
    * answers with a null packet.
    */
   public final lk0 queueReady;

   public PacketQueueActor(CacheStore queue, ActionHandler sm, PreferencesController settingsProvider, CoroutineContext channel) {
      // The superclass gets no second argument here; mask 2 asks it to use its default for that
      // slot.
      super(sm, null, settingsProvider, channel, 2, null);
      this.queue = queue;
      this.start();
      this.peekedPackets = new LinkedHashSet();
      this.peekRequested = new lk0(false);
      this.queueReady = new lk0(false);
   }

   /**
    * Dispatches on the event's class, one handler per message type; all of these handlers finish
    * without suspending. Any other event goes to the superclass. If that call suspends, the
    * COROUTINE_SUSPENDED marker is returned unchanged so the coroutine is resumed later rather
    * than treated as finished.
    */
   @Override
   public Object handleMessage(Event event, Actor actor, Continuation continuation) {
      Unit unit;
      if (event instanceof PacketQueueActor.PushEvent) {
         // Each packet message hands its packet to the matching handler; the actor argument is
         // used only by the three paths that peek.
         this.pushPacket(((PacketQueueActor.PushEvent)event).getPacket());
         unit = Unit.INSTANCE;
      } else if (event instanceof PacketQueueActor.PushAndPeekEvent) {
         this.pushAndPeek(((PacketQueueActor.PushAndPeekEvent)event).getPacket(), actor);
         unit = Unit.INSTANCE;
      } else if (event instanceof PacketQueueActor.PeekEvent) {
         this.peekNext(actor);
         unit = Unit.INSTANCE;
      } else if (event instanceof PacketQueueActor.RemoveEvent) {
         this.removePacket(((PacketQueueActor.RemoveEvent)event).getPacket());
         unit = Unit.INSTANCE;
      } else if (event instanceof PacketQueueActor.RemoveAndPeekEvent) {
         this.removeAndPeek(((PacketQueueActor.RemoveAndPeekEvent)event).getPacket(), actor);
         unit = Unit.INSTANCE;
      } else if (event instanceof PacketQueueActor.ResetToNotTakenEvent) {
         this.releasePacket(((PacketQueueActor.ResetToNotTakenEvent)event).getPacket());
         unit = Unit.INSTANCE;
      } else if (event instanceof PacketQueueActor.UpdateLastTryTimestampEvent) {
         this.updateLastTryTimestamp(((PacketQueueActor.UpdateLastTryTimestampEvent)event).getPacket());
         unit = Unit.INSTANCE;
      } else if (event instanceof PacketQueueActor.UpdateLastTryTimestampAndActiveDaysEvent) {
         this.updateLastTryTimestampAndActiveDays(((PacketQueueActor.UpdateLastTryTimestampAndActiveDaysEvent)event).getPacket());
         unit = Unit.INSTANCE;
      } else if (event instanceof PacketQueueActor.UpdateNetReasonEvent) {
         this.updateNetReason(((PacketQueueActor.UpdateNetReasonEvent)event).getPacket());
         unit = Unit.INSTANCE;
      } else if (event instanceof PacketQueueActor.UpdateRequestCountEvent) {
         this.updateRequestCount(((PacketQueueActor.UpdateRequestCountEvent)event).getPacket());
         unit = Unit.INSTANCE;
      } else {
         Object superResult = super.handleMessage(event, actor, continuation);
         if (superResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return superResult;
         }

         unit = Unit.INSTANCE;
      }

      return unit;
   }

   /**
    * Saves the packet first, so the peek that follows already runs against a store that contains
    * it.
    */
   public final void pushAndPeek(Packet p, Actor receiver) {
      this.pushPacket(p);
      this.peekNext(receiver);
   }

   public final void peekNext(Actor receiver) {
      // When deactivated, replies at once with no packet and leaves both the store and
      // peekedPackets untouched.
      if (this.queueReady.a()) {
         this.send(new PacketQueueActor.PeekResult(null), receiver);
      } else {
         Packet packet;
         label30: {
            // After a pending reset the oldest entry is taken, with mask 1 letting the store
            // default the false argument; otherwise the entry at position 1 is taken.
            if (this.peekRequested.a()) {
               packet = CacheStore.DefaultImpls.getOldest$default(this.queue, false, 1, (Object)null);
            } else {
               packet = this.queue.getAt(1);
            }

            // A packet that was already handed out counts as nothing available. For example, two
            // PeekEvents with no change between them get the packet first and then null.
            if (packet != null && !this.peekedPackets.contains(packet.getId())) {
               this.peekedPackets.add(packet.getId());
               break label30;
            }

            packet = null;
         }

         // Every path through this method sends exactly one PeekResult, so the receiver always
         // gets one reply per peek.
         if (packet != null) {
            this.send(new PacketQueueActor.PeekResult(packet), receiver);
         } else {
            this.send(new PacketQueueActor.PeekResult(null), receiver);
         }
      }
   }

   /**
    * Clears the peek marker before removing, so a later packet with the same id can be peeked
    * again.
    */
   public final void removePacket(Packet p) {
      this.peekedPackets.remove(p.getId());
      this.queue.remove(p);
   }

   /**
    * Removes first, so the following peek sees the store without this packet.
    */
   public final void removeAndPeek(Packet p, Actor receiver) {
      this.removePacket(p);
      this.peekNext(receiver);
   }

   public final void pushPacket(Packet p) {
      // With a configured limit, the store receives that limit as its second argument. Otherwise
      // mask 2 makes the store use its own default in place of the 0.
      if (this.isQueueLimited()) {
         CacheStore store = this.queue;
         // getQueueLimit() is unboxed here, after isQueueLimited() has been checked.
         store.save(p, this.getConfig().getQueueLimit().intValue());
      } else {
         CacheStore.DefaultImpls.save$default(this.queue, p, 0, 2, (Object)null);
      }

   }

   /**
    * Only clears the peek marker; the packet stays in the store and can be handed out by a later
    * peek.
    */
   public final void releasePacket(Packet p) {
      this.peekedPackets.remove(p.getId());
   }

   /**
    * Delegates to the store's promote; the peek marker is left as it is.
    */
   public final void updateNetReason(Packet p) {
      this.queue.promote(p);
   }

   /**
    * Delegates to the store's markUsed; the peek state is unchanged.
    */
   public final void updateRequestCount(Packet p) {
      this.queue.markUsed(p);
   }

   /**
    * Delegates to the store's discard. Unlike removePacket, it leaves the id in peekedPackets.
    */
   public final void updateLastTryTimestamp(Packet p) {
      this.queue.discard(p);
   }

   /**
    * Delegates to the store's touch; the peek state is unchanged.
    */
   public final void updateLastTryTimestampAndActiveDays(Packet p) {
      this.queue.touch(p);
   }

   /**
    * Only ever sets peekRequested and never clears it, while queueReady is overwritten each time,
    * so reactivation re-enables peeking at the next refresh.
    */
   @Override
   public Object onRefresh(Continuation continuation) {
      if (this.getState().isResetPending()) {
         this.peekRequested.b(true);
      }

      this.queueReady.b(this.getPreferences().isDeactivated());
      return Unit.INSTANCE;
   }

   // Bit 8 of the mask selects the default coroutine context.
   public PacketQueueActor(CacheStore queue, ActionHandler sm, PreferencesController settingsProvider, CoroutineContext channel, int mask, DefaultConstructorMarker marker) {
      // Delegates to the four-argument constructor, which also calls start().
      this(queue, sm, settingsProvider, (mask & 8) != 0 ? Dispatchers.getDefault() : channel);
   }

   /**
    * Reply to a peek; a null packet means the actor is deactivated, the store gave no entry, or
    * the entry was already handed out.
    */
   public static final class PeekResult extends Event {
      public final Packet packet;

      public PeekResult(Packet packet) {
         this.packet = packet;
      }

      public final Packet getPacket() {
         return this.packet;
      }

      @Override
      public boolean equals(Object obj) {
         if (this == obj) {
            return true;
         } else if (!(obj instanceof PacketQueueActor.PeekResult)) {
            return false;
         } else {
            PacketQueueActor.PeekResult other = (PacketQueueActor.PeekResult)obj;
            // Packets are compared with Intrinsics.areEqual, so two results that both carry null
            // are equal.
            return Intrinsics.areEqual(this.packet, other.packet);
         }
      }

      @Override
      public int hashCode() {
         // Null-safe because a PeekResult may carry no packet.
         return this.packet == null ? 0 : this.packet.hashCode();
      }

      @Override
      public String toString() {
         return "PeekResult(packet=" + this.packet + ')';
      }
   }

   /**
    * Message for releasePacket: the packet becomes peekable again without leaving the store.
    */
   public static final class ResetToNotTakenEvent extends Event {
      public final Packet packet;

      public ResetToNotTakenEvent(Packet packet) {
         super();
         this.packet = packet;
      }

      public final Packet getPacket() {
         return this.packet;
      }

      @Override
      public boolean equals(Object obj) {
         if (this == obj) {
            return true;
         } else if (!(obj instanceof PacketQueueActor.ResetToNotTakenEvent)) {
            return false;
         } else {
            PacketQueueActor.ResetToNotTakenEvent other = (PacketQueueActor.ResetToNotTakenEvent)obj;
            return Intrinsics.areEqual(this.packet, other.packet);
         }
      }

      @Override
      public int hashCode() {
         // Unlike PeekResult, this dereferences packet, so the packet must be non-null; the same
         // holds for the other packet messages below.
         return this.packet.hashCode();
      }

      @Override
      public String toString() {
         return "ResetToNotTaken(packet=" + this.packet + ')';
      }
   }

   /**
    * Message routed to updateNetReason, which calls the store's promote.
    */
   public static final class UpdateNetReasonEvent extends Event {
      public final Packet packet;

      public UpdateNetReasonEvent(Packet packet) {
         super();
         this.packet = packet;
      }

      public final Packet getPacket() {
         return this.packet;
      }

      @Override
      public boolean equals(Object obj) {
         if (this == obj) {
            return true;
         } else if (!(obj instanceof PacketQueueActor.UpdateNetReasonEvent)) {
            return false;
         } else {
            PacketQueueActor.UpdateNetReasonEvent other = (PacketQueueActor.UpdateNetReasonEvent)obj;
            return Intrinsics.areEqual(this.packet, other.packet);
         }
      }

      @Override
      public int hashCode() {
         return this.packet.hashCode();
      }

      @Override
      public String toString() {
         return "UpdateNetReason(packet=" + this.packet + ')';
      }
   }

   /**
    * Message routed to updateLastTryTimestamp, which calls the store's discard.
    */
   public static final class UpdateLastTryTimestampEvent extends Event {
      public final Packet packet;

      public UpdateLastTryTimestampEvent(Packet packet) {
         super();
         this.packet = packet;
      }

      public final Packet getPacket() {
         return this.packet;
      }

      @Override
      public boolean equals(Object obj) {
         if (this == obj) {
            return true;
         } else if (!(obj instanceof PacketQueueActor.UpdateLastTryTimestampEvent)) {
            return false;
         } else {
            PacketQueueActor.UpdateLastTryTimestampEvent other = (PacketQueueActor.UpdateLastTryTimestampEvent)obj;
            return Intrinsics.areEqual(this.packet, other.packet);
         }
      }

      @Override
      public int hashCode() {
         return this.packet.hashCode();
      }

      @Override
      public String toString() {
         return "UpdateLastTryTimestamp(packet=" + this.packet + ')';
      }
   }

   /**
    * Message routed to updateRequestCount, which calls the store's markUsed.
    */
   public static final class UpdateRequestCountEvent extends Event {
      public final Packet packet;

      public UpdateRequestCountEvent(Packet packet) {
         super();
         this.packet = packet;
      }

      public final Packet getPacket() {
         return this.packet;
      }

      @Override
      public boolean equals(Object obj) {
         if (this == obj) {
            return true;
         } else if (!(obj instanceof PacketQueueActor.UpdateRequestCountEvent)) {
            return false;
         } else {
            PacketQueueActor.UpdateRequestCountEvent other = (PacketQueueActor.UpdateRequestCountEvent)obj;
            return Intrinsics.areEqual(this.packet, other.packet);
         }
      }

      @Override
      public int hashCode() {
         return this.packet.hashCode();
      }

      @Override
      public String toString() {
         return "UpdateRequestCount(packet=" + this.packet + ')';
      }
   }

   /**
    * Message routed to updateLastTryTimestampAndActiveDays, which calls the store's touch.
    */
   public static final class UpdateLastTryTimestampAndActiveDaysEvent extends Event {
      public final Packet packet;

      public UpdateLastTryTimestampAndActiveDaysEvent(Packet packet) {
         super();
         this.packet = packet;
      }

      public final Packet getPacket() {
         return this.packet;
      }

      @Override
      public boolean equals(Object obj) {
         if (this == obj) {
            return true;
         } else if (!(obj instanceof PacketQueueActor.UpdateLastTryTimestampAndActiveDaysEvent)) {
            return false;
         } else {
            PacketQueueActor.UpdateLastTryTimestampAndActiveDaysEvent other = (PacketQueueActor.UpdateLastTryTimestampAndActiveDaysEvent)obj;
            return Intrinsics.areEqual(this.packet, other.packet);
         }
      }

      @Override
      public int hashCode() {
         return this.packet.hashCode();
      }

      @Override
      public String toString() {
         return "UpdateLastTryTimestampAndActiveDays(packet=" + this.packet + ')';
      }
   }

   /**
    * A push followed by a peek whose answer goes to the sending actor.
    */
   public static final class PushAndPeekEvent extends Event {
      public final Packet packet;

      public PushAndPeekEvent(Packet packet) {
         super();
         this.packet = packet;
      }

      public final Packet getPacket() {
         return this.packet;
      }

      @Override
      public boolean equals(Object obj) {
         if (this == obj) {
            return true;
         } else if (!(obj instanceof PacketQueueActor.PushAndPeekEvent)) {
            return false;
         } else {
            PacketQueueActor.PushAndPeekEvent other = (PacketQueueActor.PushAndPeekEvent)obj;
            return Intrinsics.areEqual(this.packet, other.packet);
         }
      }

      @Override
      public int hashCode() {
         return this.packet.hashCode();
      }

      @Override
      public String toString() {
         return "PushAndPeek(packet=" + this.packet + ')';
      }
   }

   /**
    * A push only; no reply is sent.
    */
   public static final class PushEvent extends Event {
      public final Packet packet;

      public PushEvent(Packet packet) {
         super();
         this.packet = packet;
      }

      public final Packet getPacket() {
         return this.packet;
      }

      @Override
      public boolean equals(Object obj) {
         if (this == obj) {
            return true;
         } else if (!(obj instanceof PacketQueueActor.PushEvent)) {
            return false;
         } else {
            PacketQueueActor.PushEvent other = (PacketQueueActor.PushEvent)obj;
            return Intrinsics.areEqual(this.packet, other.packet);
         }
      }

      @Override
      public int hashCode() {
         return this.packet.hashCode();
      }

      @Override
      public String toString() {
         return "Push(packet=" + this.packet + ')';
      }
   }

   /**
    * A remove followed by a peek whose answer goes to the sending actor.
    */
   public static final class RemoveAndPeekEvent extends Event {
      public final Packet packet;

      public RemoveAndPeekEvent(Packet packet) {
         super();
         this.packet = packet;
      }

      public final Packet getPacket() {
         return this.packet;
      }

      @Override
      public boolean equals(Object obj) {
         if (this == obj) {
            return true;
         } else if (!(obj instanceof PacketQueueActor.RemoveAndPeekEvent)) {
            return false;
         } else {
            PacketQueueActor.RemoveAndPeekEvent other = (PacketQueueActor.RemoveAndPeekEvent)obj;
            return Intrinsics.areEqual(this.packet, other.packet);
         }
      }

      @Override
      public int hashCode() {
         return this.packet.hashCode();
      }

      @Override
      public String toString() {
         return "RemoveAndPeek(packet=" + this.packet + ')';
      }
   }

   /**
    * A remove only; no reply is sent.
    */
   public static final class RemoveEvent extends Event {
      public final Packet packet;

      public RemoveEvent(Packet packet) {
         super();
         this.packet = packet;
      }

      public final Packet getPacket() {
         return this.packet;
      }

      @Override
      public boolean equals(Object obj) {
         if (this == obj) {
            return true;
         } else if (!(obj instanceof PacketQueueActor.RemoveEvent)) {
            return false;
         } else {
            PacketQueueActor.RemoveEvent other = (PacketQueueActor.RemoveEvent)obj;
            return Intrinsics.areEqual(this.packet, other.packet);
         }
      }

      @Override
      public int hashCode() {
         return this.packet.hashCode();
      }

      @Override
      public String toString() {
         return "Remove(packet=" + this.packet + ')';
      }
   }

   /**
    * Stateless peek request. handleMessage matches it by type, so the shared INSTANCE and any new
    * instance behave the same.
    */
   public static final class PeekEvent extends Event {
      public static final PacketQueueActor.PeekEvent INSTANCE = new PacketQueueActor.PeekEvent();
   }
}
