/*
 * Event that captures a location reading and the matching Wi-Fi scan result into an
 * AndroidGeoLocationEvent payload at construction. The constructor stores the location source
 * first, because createLocationInfo and findConnectedWifi both read it, then combines their
 * results with the base class's timestamps, secondary info and device info. The getters return the
 * stored id, parameters, name, payload and a flag fixed to true.
 */
package com.misavel.prevention;

import android.location.Location;
import android.net.wifi.ScanResult;

import java.util.Collection;
import java.util.Iterator;

import unnamed.rqd;

public final class GeoLocationEvent extends BaseEvent3 {
   public final LocationInfo locationSource;
   public final int id;
   public final EventPacketData eventInfo;
   public final String eventName;
   public final boolean ready;
   public final AndroidGeoLocationEvent payload;

   public GeoLocationEvent(LocationInfo locationSource, int id, EventPacketData commonParams) {
      super(id, commonParams);
      this.locationSource = locationSource;
      this.id = id;
      this.eventInfo = commonParams;
      this.eventName = "AndroidGeoLocationEvent";
      // Final and set to true here, so isFlag always returns true for this event.
      this.ready = true;
      Long createdAt = this.getCreatedAt();
      Long optionalTimestamp = this.getOptionalTimestamp();
      AndroidSecondaryEventInfo secondaryInfo = this.getSecondaryInfo();
      DeviceEventInfo deviceInfo = this.getDeviceInfo();
      AndroidGeoLocationModel locationModel = this.createLocationInfo();
      this.payload = new AndroidGeoLocationEvent(createdAt, optionalTimestamp, secondaryInfo, deviceInfo, locationModel, null, this.findConnectedWifi());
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

   public final AndroidGeoLocationModel createLocationInfo() {
      // Each value is read from a fresh getLocation call and becomes null when that call returns
      // no location, so a missing fix yields null latitude, longitude and accuracy rather than
      // zeros.
      LocationInfo source = this.locationSource;
      Location location = source.getLocation();
      Double latitude;
      if (location != null) {
         latitude = location.getLatitude();
      } else {
         latitude = null;
      }

      location = source.getLocation();
      Double longitude;
      if (location != null) {
         longitude = location.getLongitude();
      } else {
         longitude = null;
      }

      location = source.getLocation();
      Float accuracy;
      if (location != null) {
         accuracy = location.getAccuracy();
      } else {
         accuracy = null;
      }

      // Only latitude, longitude, accuracy and the GPS and Wi-Fi flags come from the source; the
      // remaining arguments are fixed.
      return new AndroidGeoLocationModel(latitude, longitude, accuracy, null, source.isGpsEnabled(), source.isWifiNetworkEnabled(), null, 72, null);
   }

   @Override
   public AndroidGeoLocationEvent getPayload() {
      return this.payload;
   }

   // Returns the scan result whose BSSID matches the currently connected network
   public final WifiScanResult findConnectedWifi() {
      LocationInfo source = this.locationSource;
      Collection scanResults = source.getWifiScanResults();
      // Returns null without reading the BSSID when the scan results are null or empty.
      if (scanResults != null && !scanResults.isEmpty()) {
         String currentBssid = source.getCurrentWifiBssid();
         // With scan results but no connected BSSID, nothing can be matched and the result is
         // null.
         if (currentBssid == null) {
            return null;
         } else {
            // The scan results are fetched again here and the loop walks this second list, casting
            // each element to ScanResult.
            scanResults = source.getWifiScanResults();
            Iterable<?> iterable = (Iterable<?>)scanResults;
            Iterator<?> iterator = iterable.iterator();

            while (iterator.hasNext()) {
               Object next = iterator.next();
               ScanResult result = (ScanResult)next;
               // The first matching entry wins; later entries are never looked at.
               if (rqd.e0(source.getCurrentWifiBssid(), result.BSSID, true)) {
                  String bssid = result.BSSID;
                  String ssid = result.SSID;
                  String capabilities = result.capabilities;
                  Integer frequency = result.frequency;
                  Integer level = result.level;
                  Long timestamp = result.timestamp;
                  CharSequence operatorFriendlyName = result.operatorFriendlyName;
                  String operatorName;
                  // CharSequence fields are turned into Strings, keeping null as null.
                  if (operatorFriendlyName != null) {
                     operatorName = operatorFriendlyName.toString();
                  } else {
                     operatorName = null;
                  }

                  Integer centerFreq0 = result.centerFreq0;
                  Integer centerFreq1 = result.centerFreq1;
                  Integer channelWidth = result.channelWidth;
                  CharSequence venue = result.venueName;
                  String venueName;
                  if (venue != null) {
                     venueName = venue.toString();
                  } else {
                     venueName = null;
                  }

                  return new WifiScanResult(bssid, ssid, capabilities, frequency, level, timestamp, operatorName, centerFreq0, centerFreq1, channelWidth, venueName);
               }
            }

            // No entry matched the connected BSSID.
            return null;
         }
      } else {
         return null;
      }
   }
}
