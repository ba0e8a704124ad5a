package unnamed;

/**
 * Defines a range of data located at a reference URI.
 */
public final class RangedUri {

    private static final long LENGTH_UNBOUNDED = -1L;

    /**
     * The reference URI.
     */
    public final String referenceUri;

    /**
     * The start position of the range.
     */
    public final long start;

    /**
     * The length of the range, or -1 if the range is unbounded.
     */
    public final long length;

    public int hashCache;

    /**
     * Constructs an instance.
     *
     * @param start        See {@link #start}.
     * @param length       See {@link #length}.
     * @param referenceUri See {@link #referenceUri}.
     */
    public RangedUri(long start, long length, String referenceUri) {
        this.referenceUri = referenceUri == null ? "" : referenceUri;
        this.start = start;
        this.length = length;
    }

    /**
     * Attempts to merge this {@link RangedUri} with another.
     *
     * @param other The other {@link RangedUri}.
     * @param baseUri The base URI.
     * @return The merged {@link RangedUri}, or null if merging is not possible.
     */
    public RangedUri attemptMerge(RangedUri other, String baseUri) {
        String resolvedUri = androidx.media3.common.util.UriUtil.resolve(baseUri, referenceUri);
        if (other != null && resolvedUri.equals(androidx.media3.common.util.UriUtil.resolve(baseUri, other.referenceUri))) {
            long newLength;
            if (length != LENGTH_UNBOUNDED && start + length == other.start) {
                newLength = other.length == LENGTH_UNBOUNDED
                        ? LENGTH_UNBOUNDED
                        : length + other.length;
                return new RangedUri(start, newLength, resolvedUri);
            } else if (other.length != LENGTH_UNBOUNDED && other.start + other.length == start) {
                newLength = length == LENGTH_UNBOUNDED
                        ? LENGTH_UNBOUNDED
                        : other.length + length;
                return new RangedUri(other.start, newLength, resolvedUri);
            }
        }
        return null;
    }

    // Object overrides.

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        RangedUri other = (RangedUri) obj;
        return start == other.start && length == other.length && referenceUri.equals(other.referenceUri);
    }

    @Override
    public int hashCode() {
        if (hashCache == 0) {
            int result = 17;
            result = 31 * result + (int) start;
            result = 31 * result + (int) length;
            result = 31 * result + referenceUri.hashCode();
            hashCache = result;
        }
        return hashCache;
    }

    @Override
    public String toString() {
        return "RangedUri("
                +
                "referenceUri="
                +
                referenceUri
                +
                ", start="
                +
                start
                +
                ", length="
                +
                length
                +
                ')';
    }
}
