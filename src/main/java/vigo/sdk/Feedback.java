package vigo.sdk;

/** A perception survey's session: the elapsed-realtime moment it started (0 when unknown). */
public class Feedback {
    private final long timestamp;

    public Feedback(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
