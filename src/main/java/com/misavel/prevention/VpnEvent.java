/*
 * Event that records whether a VPN was active in a VpnEventModel payload built at construction
 * with the base class's timestamps, secondary info and device info; getters return the stored id,
 * parameters, name and payload.
 */
package com.misavel.prevention;

public final class VpnEvent extends BaseEvent3 {
   public final int id;
   public final EventPacketData eventInfo;
   public final String eventName;
   /**
    * Not assigned in this class, so isFlag returns false unless it is set elsewhere.
    */
   public boolean enabled;
   public final VpnEventModel vpnInfo;

   public VpnEvent(boolean vpnActive, int id, EventPacketData commonParams) {
      super(id, commonParams);
      this.id = id;
      this.eventInfo = commonParams;
      this.eventName = "VPNEvent";
      String createdAt = this.getCreatedAt();
      String optionalTimestamp = this.getOptionalTimestamp();
      PermissionsModel secondaryInfo = this.getSecondaryInfo();
      EventCommonParametersModel deviceInfo = this.getDeviceInfo();
      this.vpnInfo = new VpnEventModel(createdAt, optionalTimestamp, secondaryInfo, deviceInfo, vpnActive);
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
      return this.enabled;
   }

   @Override
   public VpnEventModel getPayload() {
      return this.vpnInfo;
   }
}
