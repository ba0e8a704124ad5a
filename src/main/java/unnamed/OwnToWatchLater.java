/*
 * Exception type used as a marker. Every OwnToWatchLater equals every other, all share one
 * constant hash, and each prints as its class name.
 */
package unnamed;

public final class OwnToWatchLater extends PrefixedLaunchException {
    /**
     * Shared instance built with byte 0 and the name string, both handed to the parent
     * constructor.
     */
    public static final OwnToWatchLater OWN_TO_WATCH_LATER = new OwnToWatchLater((byte)0, "OwnToWatchLater");

    public OwnToWatchLater(byte b, String s) {
        super(b, s);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OwnToWatchLater)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1353694365;
    }

    @Override
    public final String toString() {
        return "OwnToWatchLater";
    }
}
