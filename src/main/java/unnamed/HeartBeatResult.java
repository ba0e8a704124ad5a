/*
 * Immutable pair of a user agent and a list of used dates, compared and hashed by both.
 */
package unnamed;

import java.util.ArrayList;

public final class HeartBeatResult {
    public final String userAgent;
    public final ArrayList usedDates;

    public HeartBeatResult(String str, ArrayList arrayList) {
        // A null user agent throws NullPointerException; the list is stored as given, with no null
        // check.
        if (str != null) {
            this.userAgent = str;
            this.usedDates = arrayList;
            return;
        }
        throw new NullPointerException("Null userAgent");
    }

    public static HeartBeatResult of(String str, ArrayList arrayList) {
        return new HeartBeatResult(str, arrayList);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HeartBeatResult)) {
            return false;
        }
        HeartBeatResult heartBeatResult = (HeartBeatResult) obj;
        // Both fields are dereferenced, so a null usedDates list makes equals and hashCode throw
        // NullPointerException.
        if (!this.userAgent.equals(heartBeatResult.userAgent) || !this.usedDates.equals(heartBeatResult.usedDates)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the two hashes with the multiplier 1000003.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    @Override
    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
