/*
 * Packages one snapshot of device properties, read from an EventCollector, into an event whose
 * payload is an AndroidPropertiesEventModel. The constructor runs once. It hands the id and packet
 * data to the base class, then builds the payload from the base class's creation time, optional
 * timestamp, secondary info and device info. The payload also takes the three groups made by the
 * build methods, each of which reads the collector's accessors in a fixed positional order.
 * getPayload returns the object built at construction rather than a fresh read of the collector.
 */
package com.misavel.prevention;

public final class AndroidPropertiesEventWrapper extends BaseEvent3 {
   /**
    * Reported by isFlag. The field is public and never assigned in this class, so it stays false
    * unless something outside sets it.
    */
   public boolean active;
   public final EventCollector source;
   public final int eventId;
   public final EventPacketData eventInfo;
   public final String eventName;
   public final AndroidPropertiesEventModel summary;

   public AndroidPropertiesEventWrapper(EventCollector source, int eventId, EventPacketData eventInfo) {
      super(eventId, eventInfo);
      this.source = source;
      this.eventId = eventId;
      this.eventInfo = eventInfo;
      this.eventName = "AndroidPropertiesEvent";
      // This must run after the assignments above, because the build methods read this.source. The
      // base getters can be used here because super() has already received eventId and eventInfo.
      this.summary = new AndroidPropertiesEventModel(this.getCreatedAt(), this.getOptionalTimestamp(), this.getSecondaryInfo(), this.getDeviceInfo(), this.buildHardwareInfo(), this.buildSystemInfo(), this.buildNetworkInfo());
   }

   @Override
   public EventPacketData getCommonParameters() {
      return this.eventInfo;
   }

   @Override
   public int getEventId() {
      return this.eventId;
   }

   @Override
   public String getEventName() {
      return this.eventName;
   }

   @Override
   public boolean isFlag() {
      return this.active;
   }

   public final GlobalProperties buildHardwareInfo() {
      // Arguments are positional, so reordering any accessor call changes which value lands in
      // which field of GlobalProperties.
      return new GlobalProperties(this.source.c(), this.source.Q(), this.source.a(), this.source.n0(), this.source.w0(), this.source.L(), this.source.I0(), this.source.o0(), this.source.s(), this.source.F0(), this.source.J(), this.source.q0(), this.source.V(), this.source.g0(), this.source.M(), this.source.K(), this.source.X(), this.source.c0(), this.source.o(), this.source.k(), this.source.C(), this.source.y(), this.source.S(), this.source.f0(), this.source.Y(), this.source.l0(), this.source.C0(), this.source.b(), this.source.L0(), this.source.W(), this.source.T(), this.source.E0(), this.source.r(), this.source.p0(), this.source.e0());
   }

   @Override
   public AndroidPropertiesEventModel getPayload() {
      return this.summary;
   }

   public final AndroidPropertiesSecurityModel buildSystemInfo() {
      // E() is the only argument in this group converted to text, through String.valueOf, before
      // it reaches the model; the rest pass through unchanged in constructor order.
      return new AndroidPropertiesSecurityModel(this.source.P0(), this.source.t(), this.source.N0(), this.source.d(), this.source.A0(), this.source.y0(), this.source.H0(), String.valueOf(this.source.E()), this.source.x(), this.source.O0(), this.source.B0(), this.source.d0(), this.source.z0(), this.source.k0(), this.source.n(), this.source.t0(), this.source.I(), this.source.Q0(), this.source.i(), this.source.K0(), this.source.R(), this.source.h0(), this.source.N(), this.source.x0());
   }

   public final AndroidPropertiesSystemModel buildNetworkInfo() {
      // Despite the method name, this builds an AndroidPropertiesSystemModel. As in the other
      // build methods, the order of the accessor calls must match the model constructor's
      // parameter order.
      return new AndroidPropertiesSystemModel(this.source.u0(), this.source.i0(), this.source.j0(), this.source.f(), this.source.q(), this.source.F(), this.source.b0(), this.source.r0(), this.source.l(), this.source.m(), this.source.s0(), this.source.h(), this.source.e(), this.source.P(), this.source.G0(), this.source.v0(), this.source.B(), this.source.O(), this.source.Z(), this.source.U(), this.source.a0(), this.source.g(), this.source.u(), this.source.z(), this.source.j(), this.source.G(), this.source.H(), this.source.A(), this.source.m0(), this.source.D(), this.source.p(), this.source.v(), this.source.w(), this.source.D0(), this.source.M0(), this.source.J0());
   }
}
