/* Stand-in for media3-cast (androidx.media3.cast), which Maven Central does not serve at 1.9.x. */
package androidx.media3.cast;

public interface SessionAvailabilityListener {
    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}
