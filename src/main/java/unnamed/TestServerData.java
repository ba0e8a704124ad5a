/*
 * Immutable description of a server: its ip, host, display name, coordinates, maximum throughput
 * and a default flag, with field-wise equals, hashCode and toString. All seven fields take part in
 * equality and hashing.
 */
package unnamed;

public final class TestServerData {
    public final String host;
    public final String ip;
    public final boolean isDefault;
    public final double lat;
    public final double lon;
    public final int maxThroughput;
    public final String name;

    /**
     * Arguments come in the order ip, host, name, lat, lon, maxThroughput, isDefault, which
     * differs from the field declaration order.
     */
    public TestServerData(String str, String str2, String str3, double d, double d2, int i, boolean z) {
        this.ip = str;
        this.host = str2;
        this.name = str3;
        this.lat = d;
        this.lon = d2;
        this.maxThroughput = i;
        this.isDefault = z;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TestServerData) {
                TestServerData testServerData = (TestServerData) obj;
                // Coordinates use Double.compare, so NaN equals NaN while 0.0 and -0.0 differ; the
                // strings use equals and must be non-null on this object.
                if (this.ip.equals(testServerData.ip) && this.host.equals(testServerData.host) && this.name.equals(testServerData.name) && Double.compare(this.lat, testServerData.lat) == 0 && Double.compare(this.lon, testServerData.lon) == 0 && this.maxThroughput == testServerData.maxThroughput && this.isDefault == testServerData.isDefault) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Fields are folded in constructor order with multiplier 31: ip, host and name first, then
        // lat, lon, throughput and the flag.
        int m = CommonUtils2.hashWith(CommonUtils2.hashWith(this.ip.hashCode() * 31, 31, this.host), 31, this.name);
        int latHash = (Double.hashCode(this.lat) + m) * 31;
        int lonHash = (Double.hashCode(this.lon) + latHash) * 31;
        int throughputHash = DataClassHelpers.hashCombine(this.maxThroughput, lonHash, 31);
        return Boolean.hashCode(this.isDefault) + throughputHash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TestServerData(ip=");
        sb.append(this.ip);
        sb.append(", host=");
        sb.append(this.host);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", lat=");
        sb.append(this.lat);
        sb.append(", lon=");
        sb.append(this.lon);
        sb.append(", maxThroughput=");
        sb.append(this.maxThroughput);
        sb.append(", default=");
        // The flag is printed under the label default, and the closing parenthesis is passed to
        // appendBoolean.
        return FloatHasher.appendBoolean(sb, this.isDefault, ')');
    }
}
