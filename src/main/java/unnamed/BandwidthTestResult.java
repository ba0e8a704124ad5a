/*
 * Immutable record of a category byte, a host string and a stats object; equals, hashCode and
 * toString each use all three fields.
 */
package unnamed;

public final class BandwidthTestResult {
    public final byte category;
    public final String host;
    public final SearchResultData stats;

    public BandwidthTestResult(byte category, String host, SearchResultData stats) {
        // Dereferences host so that a null host throws NullPointerException before any field is
        // assigned. A null stats gets no such check and only fails once equals, hashCode or
        // toString reads it.
        host.getClass();
        this.category = category;
        this.host = host;
        this.stats = stats;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BandwidthTestResult) {
                BandwidthTestResult other = (BandwidthTestResult) obj;
                if (this.category != other.category || !jh6.g(this.host, other.host) || !this.stats.equals(other.stats)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.stats.hashCode() + HashUtils.hashWithString(Byte.hashCode(this.category) * 31, 31, this.host);
    }

    @Override
    public final String toString() {
        return HashUtils.buildTrackLabel("BandwidthTestResultMp(category=", ", host=", this.host, ", stats=", this.category).append(this.stats).append(")").toString();
    }
}
