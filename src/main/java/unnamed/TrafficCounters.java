/*
 * Declares property metadata for six byte counters: incoming, outgoing, video, JSON, image and
 * Firebase. Delegates are held only for the incoming and outgoing counters. The constructor
 * creates four AtomicLong instances without storing them.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class TrafficCounters {
    /**
     * Entry order: incoming, outcoming, video, application JSON, image, Firebase. Each entry pairs
     * a name with a long getter signature.
     */
    public static final ActivityDelegate[] counterProperties = {new PropertyInfo(TrafficCounters.class, "incomingBytes", "getIncomingBytes()J", 0), new PropertyInfo(TrafficCounters.class, "outcomingBytes", "getOutcomingBytes()J", 0), new PropertyInfo(TrafficCounters.class, "videoBytes", "getVideoBytes()J", 0), new PropertyInfo(TrafficCounters.class, "applicationJsonBytes", "getApplicationJsonBytes()J", 0), new PropertyInfo(TrafficCounters.class, "imageBytes", "getImageBytes()J", 0), new PropertyInfo(TrafficCounters.class, "firebaseBytes", "getFirebaseBytes()J", 0)};
    public final ValueDelegate incomingBytesCounter = new ValueDelegate((byte) 0);
    public final ValueDelegate outcomingBytesCounter = new ValueDelegate((byte) 0);

    public TrafficCounters() {
        new AtomicLong();
        new AtomicLong();
        new AtomicLong();
        new AtomicLong();
    }
}
