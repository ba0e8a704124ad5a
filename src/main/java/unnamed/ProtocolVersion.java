/*
 * Describes a named protocol with a major version and a minor version collapsed to a flag, with
 * predefined constants for common HTTP, SPDY and QUIC versions. Equality, hashing and text form
 * all use the same three fields.
 */
package unnamed;

public final class ProtocolVersion {

    public static final ProtocolVersion HTTP_1_0 = new ProtocolVersion("HTTP", 1, 0);
    public static final ProtocolVersion HTTP_1_1 = new ProtocolVersion("HTTP", 1, 1);
    public static final ProtocolVersion HTTP_2 = new ProtocolVersion("HTTP", 2, 0);
    public static final ProtocolVersion HTTP_3 = new ProtocolVersion("HTTP", 3, 0);
    public static final ProtocolVersion SPDY_3 = new ProtocolVersion("SPDY", 3, 0);
    public static final ProtocolVersion QUIC_1 = new ProtocolVersion("QUIC", 1, 0);
    public final String protocol;
    public final byte major;
    public final boolean minorIsOne;

    /**
     * major is narrowed to a byte, so values above 127 wrap. Any nonzero minor becomes true, so
     * minor 1 and minor 5 produce equal objects.
     */
    public ProtocolVersion(String protocol, int major, int minor) {
        this.protocol = protocol;
        this.major = (byte) major;
        this.minorIsOne = minor != 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ProtocolVersion)) return false;

        ProtocolVersion other = (ProtocolVersion) obj;

        return this.protocol.equals(other.protocol)
                && this.major == other.major
                && this.minorIsOne == other.minorIsOne;
    }

    public int hashCode() {
        // The protocol hash is scaled by 31 and combined with major, and the minor flag adds 1 or
        // 0 to the result.
        int result = this.protocol.hashCode() * 31;
        int combined = HashCombiner.combine(this.major, result, 31);
        return Integer.hashCode(this.minorIsOne ? 1 : 0) + combined;
    }

    /**
     * The minor part is printed from the flag, for example HTTP_1_1 gives "HTTP/1.1" and HTTP_2
     * gives "HTTP/2.0".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder(this.protocol);

        sb.append('/');
        sb.append(this.major);
        sb.append('.');
        sb.append(this.minorIsOne ? 1 : 0);

        return sb.toString();
    }
}
