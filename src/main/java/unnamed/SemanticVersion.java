/*
 * Wraps a Version taken from a ProxyHolder's target, and keeps a shared DEFAULT holding 2.1.5.
 * Equality compares only the wrapped version. The hash mixes that version with fixed constants, so
 * equal instances hash alike.
 */
package unnamed;

import java.util.Objects;

public final class SemanticVersion {

    public static final SemanticVersion DEFAULT;
    public final Version version;

    static {
        ProxyHolder proxyHolder = new ProxyHolder((byte) 17, false);
        proxyHolder.target = Version.of(2, 1, 5);
        DEFAULT = new SemanticVersion(proxyHolder);
    }

    /**
     * Casts the holder's target, so a target that is not a Version throws ClassCastException.
     */
    public SemanticVersion(ProxyHolder proxyHolder) {
        this.version = (Version) proxyHolder.target;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof SemanticVersion) && this.version.equals(((SemanticVersion) obj).version);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.version, null, null, Boolean.TRUE, Boolean.TRUE, Boolean.TRUE, Boolean.TRUE, Boolean.TRUE);
    }
}
