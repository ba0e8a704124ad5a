/*
 * Event that snapshots a list of ConnectionInfo entries into a ConnectionsEventModel payload at
 * construction. The constructor stores the connections before building the payload, because
 * toConnectionInfos reads that field; the base class supplies the timestamps, secondary info and
 * device info. The getters return the stored id, parameters, name and payload.
 */
package com.misavel.prevention;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import unnamed.jh6;

public final class ConnectionsEvent extends BaseEvent3 {
   public final List connections;
   public final int id;
   public final EventPacketData eventInfo;
   public final String eventName;
   /**
    * Never assigned in this class, so isFlag reports false unless code elsewhere sets it.
    */
   public boolean ready;
   public final ConnectionsEventModel payload;

   public ConnectionsEvent(List connections, int id, EventPacketData commonParams) {
      super(id, commonParams);
      this.connections = connections;
      this.id = id;
      this.eventInfo = commonParams;
      this.eventName = "ConnectionsEvent";
      this.payload = new ConnectionsEventModel(this.getCreatedAt(), this.getOptionalTimestamp(), this.getSecondaryInfo(), this.getDeviceInfo(), this.toConnectionInfos());
   }

   @Override
   public EventPacketData getCommonParameters() {
      return this.eventInfo;
   }

   @Override
   public int getEventId() {
      return this.id;
   }

   @Override
   public String getEventName() {
      return this.eventName;
   }

   @Override
   public boolean isFlag() {
      return this.ready;
   }

   // An empty state is sent as null, and "UNKNOWN" is mapped to "CS_UNKNOWN"
   public final List toConnectionInfos() {
      Iterable source = this.connections;
      // Presized from the source's size when it is a collection, otherwise with room for 10.
      ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));

      for (ConnectionInfo connection : (Iterable<ConnectionInfo>)source) {
         String type = connection.getType();
         String localAddress = connection.getLocalAddress();
         String foreignAddress = connection.getForeignAddress();
         String state;
         // Only the state is rewritten; type and both addresses are copied as given, so for
         // example a "LISTEN" state passes through unchanged.
         if (connection.getState().length() > 0) {
            state = connection.getState();
            if (jh6.g(state, "UNKNOWN")) {
               state = "CS_UNKNOWN";
            }
         } else {
            state = null;
         }

         result.add(new ConnectionModel(type, localAddress, foreignAddress, state));
      }

      return result;
   }

   @Override
   public ConnectionsEventModel getPayload() {
      return this.payload;
   }
}
