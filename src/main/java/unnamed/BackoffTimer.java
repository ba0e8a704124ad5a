/*
 * Decides when a retry may happen. The constructor starts at one attempt and stores a deadline,
 * and isDue compares the wall clock against it. computeNextAttemptTime reads a base and a maximum
 * delay from FlagRegistry and returns now plus the base doubled once per earlier attempt, capped
 * at the maximum.
 */
package unnamed;

import java.util.Objects;

public final class BackoffTimer {
    public final com.google.android.gms.measurement.internal.d measurementClient;
    /**
     * Changing attemptCount has no effect on isDue until computeNextAttemptTime runs again and its
     * result is stored in nextAttemptTime.
     */
    public int attemptCount;
    public long nextAttemptTime;

    public BackoffTimer(com.google.android.gms.measurement.internal.d client) {
        this.measurementClient = client;
        this.attemptCount = 1;
        this.nextAttemptTime = this.computeNextAttemptTime();
    }

    public final boolean isDue() {
        this.measurementClient.M().getClass();
        return System.currentTimeMillis() >= this.nextAttemptTime;
    }

    public final long computeNextAttemptTime() {
        com.google.android.gms.measurement.internal.d client = this.measurementClient;
        Objects.requireNonNull(client, "null reference");
        long delay = (Long)FlagRegistry.backoffBase.a(null);
        long maxDelay = (Long)FlagRegistry.backoffMax.a(null);

        // Doubles the delay once per earlier attempt until it reaches the cap
        int attempt;
        for(attempt = 1; attempt < this.attemptCount; ++attempt) {
            delay += delay;
            if (delay >= maxDelay) {
                break;
            }
        }

        client.M().getClass();
        // With attemptCount 3, a base of 1000 and a maximum of 3000, the loop reaches 4000 and
        // stops, so the result is now plus 3000.
        return Math.min(delay, maxDelay) + System.currentTimeMillis();
    }
}
