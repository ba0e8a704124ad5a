/*
 * Holds one recorded location point (latitude, longitude, timestamp) with sent and retry counters,
 * and turns lists of points into a JSON fragment. toString writes one object per point, and
 * transform joins those objects under an "events" key. The result has no enclosing braces, so a
 * caller must place it inside a larger JSON object.
 */
package ru.renritec.app.model.db;

import java.util.List;

public class LocationHistory {
    private double lat, lon;
    private long timestamp;
    /**
     * Both counters start at 0 when the no-arg constructor is used. The shown code only stores and
     * returns them and never reads them itself.
     */
    private int sent = 0;
    private int retryCount = 0;

    public LocationHistory() {

    }

    public LocationHistory(double lat, double lon, long timestamp, int sent, int retryCount) {
        this.lat = lat;
        this.lon = lon;
        this.timestamp = timestamp;
        this.sent = sent;
        this.retryCount = retryCount;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setSent(int sent) {
        this.sent = sent;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getSent() {
        return this.sent;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    @Override
    public String toString() {
        // ts is the timestamp divided by 1000 with integer division, so the value truncates:
        // 1500999 becomes 1500.
        return "{ \"ts\": " + (this.timestamp / 1000L) + ",\"lat\": " + this.lat + ",\"lon\": " + this.lon + " }";
    }

    public static String transform(List<LocationHistory> list) {

        // A null list yields an empty array instead of an exception. An empty list yields "
        // \"events\": [  ]  ".
        if (list == null)
            return " \"events\": [ ] ";

        StringBuilder sb = new StringBuilder();
        int i = 0;
        sb.append(" \"events\": [ ");
        for (LocationHistory history : list) {
            // i is a first-element flag: no comma goes before the first object and one goes before
            // each later object. Three points therefore produce {..},{..},{..}.
            if (i != 0)
                sb.append(",");
            else
                i = 1;
            sb.append(history.toString());
        }
        sb.append(" ]  ");

        return sb.toString();
    }
}
