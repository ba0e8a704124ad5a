/*
 * Turns a BiometricsSource's recorded touch events and accelerometer samples into one
 * BiometricsEventModel at construction time. The constructor gathers base-class metadata, the
 * source timestamp, a gesture list from buildEntries and an optional accelerometer block from
 * buildDeviceInfo, then takes the activity name from the first touch event. The finished model is
 * stored once and getPayload returns it unchanged.
 */
package com.misavel.prevention;

import java.util.ArrayList;
import java.util.List;

import unnamed.ab2;
import kotlin.collections.CollectionsKt;

public final class BiometricsEventWrapper extends BaseEvent3 {
   public boolean active;
   public final BiometricsSource source;
   public final int eventId;
   public final EventPacketData eventInfo;
   public final String eventName;
   public final BiometricsEventModel summary;

   public BiometricsEventWrapper(BiometricsSource source, int eventId, EventPacketData eventInfo) {
      super(eventId, eventInfo);
      this.source = source;
      this.eventId = eventId;
      this.eventInfo = eventInfo;
      this.eventName = "BiometricsEvent";
      String createdAt = this.getCreatedAt();
      String timeZone = this.getOptionalTimestamp();
      PermissionsModel aSettings = this.getSecondaryInfo();
      EventCommonParametersModel eventCommonParameters = this.getDeviceInfo();
      long timestamp = source.getTimestamp();
      List entries = this.buildEntries();
      BiometricsEventAccelerometerModel accelerometer = this.buildDeviceInfo();
      // Only the first element of the touch list decides the activity name for the whole payload.
      // A null element or a null name yields an empty string, so the model never receives null for
      // this field.
      TouchEvent firstEvent = (TouchEvent)source.getTouchEvents().get(0);
      String activityName;
      if (firstEvent == null || (activityName = firstEvent.getActivityName()) == null) {
         activityName = "";
      }

      this.summary = new BiometricsEventModel(createdAt, timeZone, aSettings, eventCommonParameters, timestamp, entries, accelerometer, activityName, source.c());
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

   public final BiometricsEventAccelerometerModel buildDeviceInfo() {
      // With no samples the accelerometer field of the payload is null rather than an empty block,
      // and the compressed data is only requested when samples exist.
      if (!this.source.getAccelerometerSamples().isEmpty()) {
         RlbeCompressObject result = this.source.getAccelerometerData();
         // The five value arrays are passed in X, Y, Z, Tin, Tgen order to match the model
         // constructor.
         return new BiometricsEventAccelerometerModel(result.getValuesX(), result.getValuesY(), result.getValuesZ(), result.getValuesTin(), result.getValuesTgen());
      } else {
         return null;
      }
   }

   public final List buildEntries() {
      ArrayList events = ab2.H0(this.source.getTouchEvents());
      // Pre-sized to the event count when the input is a collection, and to 10 otherwise.
      ArrayList gestures = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(events, 10));
      for (TouchEvent it : (ArrayList<TouchEvent>)events) {
         // The gesture type is the enum constant name returned by getEvent(), so renaming an enum
         // constant changes the transmitted text.
         String type = it.getEvent().name();
         ArrayList parameters = new ArrayList<>();
         // Each touch event becomes its own gesture with exactly one parameter, so the result
         // holds one gesture per touch event, in list order.
         parameters.add(new ParameterModel(new TouchPoint(it.getXValue(), it.getYValue()), it.getForce(), it.getMajorRadius(), it.getTimestamp(), it.getEventTime()));
         String view = it.getView();
         gestures.add(new BiometricsEventGestureModel(type, parameters, view));
      }

      return gestures;
   }

   @Override
   public BiometricsEventModel getPayload() {
      return this.summary;
   }
}
