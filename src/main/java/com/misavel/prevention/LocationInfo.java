/*
 * Value holder with final fields for a device location, Wi-Fi scan results, the Wi-Fi and GPS
 * enabled flags and the current Wi-Fi BSSID, with equality, hashing and text built from all five
 * fields.
 */
package com.misavel.prevention;

import android.location.Location;

import java.util.List;

import unnamed.CommonUtils2;
import unnamed.jh6;

public final class LocationInfo {
    public final Location location;
    /**
     * Stored as the caller passed it; getWifiScanResults returns this same reference.
     */
    public final List wifiScanResults;
    public final boolean isWifiNetworkEnabled;
    public final boolean isGpsEnabled;
    public final String currentWifiBssid;

    public LocationInfo(Location location, List wifiScanResults, boolean isWifiNetworkEnabled, boolean isGpsEnabled, String currentWifiBssid) {
        this.location = location;
        this.wifiScanResults = wifiScanResults;
        this.isWifiNetworkEnabled = isWifiNetworkEnabled;
        this.isGpsEnabled = isGpsEnabled;
        this.currentWifiBssid = currentWifiBssid;
    }

    public final Location getLocation() {
        return this.location;
    }

    public final List getWifiScanResults() {
        return this.wifiScanResults;
    }

    public final boolean isWifiNetworkEnabled() {
        return this.isWifiNetworkEnabled;
    }

    public final boolean isGpsEnabled() {
        return this.isGpsEnabled;
    }

    public final String getCurrentWifiBssid() {
        return this.currentWifiBssid;
    }

    /**
     * Compares the three object fields through jh6.g and the two flags with !=, returning false at
     * the first difference.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocationInfo)) {
            return false;
        }
        LocationInfo that = (LocationInfo) other;
        if (!jh6.g(this.location, that.location)) {
            return false;
        }
        if (!jh6.g(this.wifiScanResults, that.wifiScanResults)) {
            return false;
        }
        if (this.isWifiNetworkEnabled != that.isWifiNetworkEnabled) {
            return false;
        }
        if (this.isGpsEnabled != that.isGpsEnabled) {
            return false;
        }
        if (!jh6.g(this.currentWifiBssid, that.currentWifiBssid)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order with multiplier 31, counting null as 0 and a boolean
     * as 1231 or 1237. Example: with every object field null and both flags false, the result is
     * ((1237 × 31) + 1237) × 31 = 1227104.
     */
    public int hashCode() {
        int result = (this.location == null ? 0 : this.location.hashCode()) * 31;
        int combined = (Boolean.hashCode(this.isGpsEnabled) + (Boolean.hashCode(this.isWifiNetworkEnabled) + (result + (this.wifiScanResults == null ? 0 : this.wifiScanResults.hashCode())) * 31) * 31) * 31;
        return combined + (this.currentWifiBssid != null ? this.currentWifiBssid.hashCode() : 0);
    }

    /**
     * Lists every field by name inside "LocationInfo(", ending with the BSSID and a closing
     * parenthesis.
     */
    public String toString() {
        return CommonUtils2.appendStringAndChar(new StringBuilder("LocationInfo(location=").append(this.location).append(", wifiScanResults=").append(this.wifiScanResults).append(", isWifiNetworkEnabled=").append(this.isWifiNetworkEnabled).append(", isGpsEnabled=").append(this.isGpsEnabled).append(", currentWifiBssid="), this.currentWifiBssid, ')');
    }
}
