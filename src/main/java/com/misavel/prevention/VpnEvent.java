package com.misavel.prevention;

public final class VpnEvent extends BaseEvent3 {
   public final int id;
   public final EventPacketData eventInfo;
   public final String eventName;
   public boolean enabled;
   public final VpnEvent2 vpnInfo;

   /**
    * vpnActive is captured once into the payload. Later VPN changes need a new event.
    */
   public VpnEvent(boolean vpnActive, int id, EventPacketData commonParams) {
      super(id, commonParams);
      this.id = id;
      this.eventInfo = commonParams;
      // This event name is reported as written, in capitals.
      this.eventName = "VPNEvent";
      String createdAt = this.getCreatedAt();
      String optionalTimestamp = this.getOptionalTimestamp();
      AndroidSecondaryEventInfo secondaryInfo = this.getSecondaryInfo();
      DeviceEventInfo deviceInfo = this.getDeviceInfo();
      this.vpnInfo = new VpnEvent2(createdAt, optionalTimestamp, secondaryInfo, deviceInfo, vpnActive);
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
   public VpnEvent2 getPayload() {
      return this.vpnInfo;
   }
}
