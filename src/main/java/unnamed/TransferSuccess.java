/*
 * Result value for a finished transfer. It holds the elapsed time, three speed figures (average,
 * median and peak), a speedBytes value and the transferred byte count. equals compares all six
 * fields, and hashCode folds them with multiplier 31. toString prints them inside "Success(" and
 * ")".
 */
package unnamed;

public final class TransferSuccess extends SearchResponse {
    public final int timeMillis;
    public final int speedBytes;
    public final int averageSpeedKiloBitesSec;
    public final int medianSpeedKiloBitesSec;
    public final int peakSpeedKiloBytesSec;
    public final long transferredBytes;

    public TransferSuccess(int timeMillis, int speedBytes, int averageSpeedBitesSec, int medianSpeedKiloBitesSec, int peakSpeedKiloBytesSec, long transferredBytes) {
        this.timeMillis = timeMillis;
        this.speedBytes = speedBytes;
        this.averageSpeedKiloBitesSec = averageSpeedBitesSec;
        this.medianSpeedKiloBitesSec = medianSpeedKiloBitesSec;
        this.peakSpeedKiloBytesSec = peakSpeedKiloBytesSec;
        this.transferredBytes = transferredBytes;
    }

    public boolean equals(Object other) {
        // The same reference skips every comparison and returns true, and any object that is not a
        // TransferSuccess, null included, returns false. Otherwise the first differing field
        // decides.
        if (this != other) {
            if (other instanceof TransferSuccess) {
                TransferSuccess success = (TransferSuccess)other;
                if (timeMillis != success.timeMillis) {
                    return false;
                }

                if (speedBytes != success.speedBytes) {
                    return false;
                }

                if (averageSpeedKiloBitesSec != success.averageSpeedKiloBitesSec) {
                    return false;
                }

                if (medianSpeedKiloBitesSec != success.medianSpeedKiloBitesSec) {
                    return false;
                }

                if (peakSpeedKiloBytesSec != success.peakSpeedKiloBytesSec) {
                    return false;
                }

                if (transferredBytes != success.transferredBytes) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    public int hashCode() {
        // Integer.hashCode(x) equals x, so this is a plain base-31 polynomial that wraps on int
        // overflow. Example: timeMillis 1 with every other field 0 gives 31^5 = 28629151.
        return ((((Integer.hashCode(timeMillis) * 31 + speedBytes) * 31 + averageSpeedKiloBitesSec) * 31 + medianSpeedKiloBitesSec) * 31 + peakSpeedKiloBytesSec) * 31 + Long.hashCode(transferredBytes);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("Success(");
        return builder.append("timeMills=").append(timeMillis).append(", ").append("speedBytes=").append(speedBytes).append(", ").append("averageSpeedKiloBitesSec=").append(averageSpeedKiloBitesSec).append(", ").append("medianSpeedKiloBitesSec=").append(medianSpeedKiloBitesSec).append(", ").append("peakSpeedKiloBytesSec=").append(peakSpeedKiloBytesSec).append(", ").append("transferedBytesCounter=").append(transferredBytes).append(")").toString();
    }
}
