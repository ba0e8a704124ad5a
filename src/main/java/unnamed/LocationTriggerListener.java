package unnamed;

public interface LocationTriggerListener {
    // Passes null for every argument whose bit is set in mask.
    static void onEvent$default(LocationTriggerListener listener, String eventName, Integer duration, String behavior, Boolean isExternalRmsUrl, int mask) {
        // Bit 1 is never tested, so eventName is always passed. For example, mask 6 nulls duration
        // and behavior.
        listener.onEvent(eventName, (mask & 2) != 0 ? null : duration, (mask & 4) != 0 ? null : behavior, (mask & 8) != 0 ? null : isExternalRmsUrl);
    }

    void onEvent(String eventName, Integer duration, String behavior, Boolean isExternalRmsUrl);
}
