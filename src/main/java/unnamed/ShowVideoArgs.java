/*
 * Serializable value object holding a video source, an optional start position in seconds, and a
 * paginator that the constructor always sets to VideoPaginator.NONE. equals and hashCode use all
 * three fields: source and position are compared null-safely, the paginator by identity.
 */
package unnamed;

import java.io.Serializable;

public final class ShowVideoArgs implements Serializable {
    private final VideoSourceFrom sourceFrom;
    private final Long startPositionSec;
    private final VideoPaginator paginator;
    /**
     * An explicit serialVersionUID keeps the serialized form independent of the computed default.
     */
    private static final long serialVersionUID = 0L;

    public final VideoSourceFrom component1() {
        return this.sourceFrom;
    }

    public final Long component2() {
        return this.startPositionSec;
    }

    // Bit 2 of the mask leaves the start position unset.
    public ShowVideoArgs(VideoSourceFrom sourceFrom, Long startPositionSec, int mask) {
        // Example: a mask of 2 or 3 stores null even when startPositionSec is 5, while a mask of 0
        // or 1 keeps 5.
        Long position = (mask & 2) != 0 ? null : startPositionSec;
        this.sourceFrom = sourceFrom;
        this.startPositionSec = position;
        this.paginator = VideoPaginator.NONE;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowVideoArgs)) {
            return false;
        }
        ShowVideoArgs args = (ShowVideoArgs) other;
        if (!ObjectChecks.areEqual(sourceFrom, args.sourceFrom)) {
            return false;
        }
        if (!ObjectChecks.areEqual(startPositionSec, args.startPositionSec)) {
            return false;
        }
        // Paginators are compared by reference.
        return paginator == args.paginator;
    }

    @Override
    public final int hashCode() {
        VideoSourceFrom sourceFrom = this.sourceFrom;
        // Example: a null source and a null position give (0 * 31 + 0) * 31 = 0, so the hash is
        // just paginator.hashCode().
        int hash = (sourceFrom == null ? 0 : sourceFrom.hashCode()) * 31;
        Long startPositionSec = this.startPositionSec;
        int hash1 = (hash + (startPositionSec != null ? startPositionSec.hashCode() : 0)) * 31;
        return paginator.hashCode() + hash1;
    }

    @Override
    public final String toString() {
        VideoSourceFrom sourceFrom = this.sourceFrom;
        Long startPositionSec = this.startPositionSec;
        VideoPaginator paginator = this.paginator;
        return "ShowVideoArgs(sourceFrom=" + sourceFrom + ", startPositionSec=" + startPositionSec + ", paginator="
                + paginator + ")";
    }
}
