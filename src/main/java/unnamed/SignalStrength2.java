/*
 * Immutable pair of an RSSI reading in dBm and a percent, equal only when both values match.
 */
package unnamed;

public final class SignalStrength2 {
    /** RSSI in dBm */
    public final int rssiDbm;

    /** Signal strength in percent */
    public final int percent;

    public SignalStrength2(int rssiDbm, int percent) {
        this.rssiDbm = rssiDbm;
        this.percent = percent;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SignalStrength2)) return false;

        SignalStrength2 that = (SignalStrength2) other;
        return this.rssiDbm == that.rssiDbm && this.percent == that.percent;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so (-70, 60) hashes to -70·31 + 60 = -2110.
        int result = Integer.hashCode(rssiDbm);
        result = 31 * result + Integer.hashCode(percent);
        return result;
    }

    @Override
    public final String toString() {
        // For example, RSSI -70 and 60 percent print as [RSSI: -70 dBm (60%)].
        return "[RSSI: " + rssiDbm + " dBm (" + percent + "%)]";
    }
}
