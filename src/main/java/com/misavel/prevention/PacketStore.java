/*
 * CacheStore backed by ScanDatabase. Reads come back as Result-style values: a failure is logged
 * with a "Database error: " message and turned into null, and a success is cast to Packet. Most
 * writes are one-line delegations to the database. enforceLimit is the insertion path. It keeps
 * the database under a size threshold and under a per-event-type count by deleting old packets and
 * retrying before it inserts.
 */
package com.misavel.prevention;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Result;
import kotlin.ResultKt;
import unnamed.ydb;

public final class PacketStore implements CacheStore {
   public static final PacketStore.Companion Companion = new PacketStore.Companion(null);
   public static final int stable = 8;
   public final ScanDatabase database;

   public PacketStore(ScanDatabase database) {
      this.database = database;
   }

   @Override
   public Packet peek(boolean first) {
      ScanDatabase database = this.database;
      Object dbCall;
      // true reads the first stored packet and false reads the last one.
      if (first) {
         dbCall = database.getFirstPacket();
      } else {
         dbCall = database.getLastPacket();
      }

      boolean failed = dbCall instanceof Result.Failure;
      if (!failed) {
         // failed is always false inside this branch, so the expression always yields the cast
         // packet.
         return (Packet)(failed ? null : dbCall);
      }

      ydb wrapped = new ydb(dbCall);
      StringBuilder message = new StringBuilder("Database error: ");
      Throwable error = ydb.a(dbCall);
      LogUtils.logWarning(wrapped, message.append(error != null ? error.getMessage() : null).toString(), null, null, 6, null);
      return null;
   }

   @Override
   public void markUsed(Packet packet) {
      this.database.updatePacketTime(packet);
   }

   // Full when within four pages of the ~10 MB cap
   public final boolean isStorageFull() {
      // Example with a 4096-byte page: threshold = 10485660 − 16384 = 10469276, and a size of
      // exactly 10469276 already counts as full.
      return this.database.getDatabaseSize() >= 10485660L - this.database.getPageSize() * 4L;
   }

   @Override
   public void touch(Packet packet) {
      this.database.updatePacketRequestCount(packet);
   }

   @Override
   public void promote(Packet packet) {
      this.database.updatePacketsTime(packet);
   }

   @Override
   public void clear() {
      this.database.deletePackets();
   }

   @Override
   public void discard(Packet packet) {
      this.database.updatePacketNetReason(packet);
   }

   @Override
   public void remove(Packet packet) {
      this.database.deletePacket(packet);
   }

   public void compactStorage() {
      this.database.deleteOldestPackets();
   }

   @Override
   public Packet getAt(int index) {
      // The index is passed straight through as the packet id for the lookup.
      Object dbCall = this.database.getPacketById(index);
      boolean failed = dbCall instanceof Result.Failure;
      if (!failed) {
         return (Packet)(failed ? null : dbCall);
      }

      ydb wrapped = new ydb(dbCall);
      StringBuilder message = new StringBuilder("Database error: ");
      Throwable error = ydb.a(dbCall);
      LogUtils.logWarning(wrapped, message.append(error != null ? error.getMessage() : null).toString(), null, null, 6, null);
      return null;
   }

   @Override
   public void enforceLimit(Packet packet, int limit) {
      if (!this.isStorageFull()) {
         // A limit of 0 or less turns off the per-type count. Example with limit 3 and three
         // stored packets of this type: the oldest of that type are deleted, the check runs again,
         // and the packet is inserted once fewer than 3 remain.
         if (limit > 0 && this.database.countByName(packet.getEventType().getValue()) >= limit) {
            this.database.deleteOldestPacketsByName(packet.getEventType().getValue());
            // Each pass re-checks the size threshold before the count. Recursion ends once both
            // checks pass and the packet is inserted.
            this.enforceLimit(packet, limit);
            return;
         }

         this.database.insertPacket(packet);
         return;
      }

      // When storage is full, the oldest packets of any type are deleted first, then the whole
      // check is repeated.
      this.compactStorage();
      this.enforceLimit(packet, limit);
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }
   }
}
