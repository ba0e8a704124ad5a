/*
 * Holds one sighting of a major/minor pair with its timestamp plus sent and retry counters, and
 * turns lists of such sightings into a JSON fragment. toString writes one object per sighting, and
 * transform joins them under an "evotor" key without enclosing braces. The caller has to embed
 * that text inside a larger JSON object.
 */
package ru.renritec.app.model.db;

import java.util.List;

public class NearbyHistory {
    private long major;
    private long minor;
    private long timestamp;

    /**
     * sent and retryCount default to 0. Nothing shown here changes them except the setters and the
     * full constructor.
     */
    private int sent = 0;

    private int retryCount = 0;

    public NearbyHistory() {

    }

    public NearbyHistory(long major, long minor, long timestamp, int sent, int retryCount) {
        this.major = major;
        this.minor = minor;
        this.timestamp = timestamp;
        this.sent = sent;
        this.retryCount = retryCount;
    }

    public int getSent() {
        return sent;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setSent(int sent) {
        this.sent = sent;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public String toString() {
        // ts is the timestamp integer-divided by 1000, so 2999 gives 2. major and minor are
        // written as plain long digits.
        return "{ \"ts\": " + (this.timestamp / 1000L)
                + ",\"major\": " + this.major
                + ",\"minor\": " + this.minor
                + " }";
    }

    public static String transform(List<NearbyHistory> list)  {

        // A null list gives an empty array. This text lacks the two trailing spaces that the
        // non-null path appends after the closing bracket.
        if (list == null)
            return " \"evotor\": [ ]";

        StringBuilder sb = new StringBuilder();
        int i = 0;
        sb.append(" \"evotor\": [ ");
        for (NearbyHistory history : list) {
            // The comma goes only between elements: i switches from 0 to 1 after the first
            // sighting. Two sightings produce {..},{..}.
            if (i != 0)
                sb.append(",");
            else
                i = 1;
            sb.append(history.toString());
        }
        sb.append(" ]  ");

        return sb.toString();
    }

    public long getMajor() {
        return major;
    }

    public long getMinor() {
        return minor;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setMajor(long major) {
        this.major = major;
    }

    public void setMinor(long minor) {
        this.minor = minor;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
