/*
 * Value object holding three long values. equals compares the three with ==, and hashCode is
 * (h100*31 + h50)*31 + h0 over their Long hashes. toString formats each value through
 * ColorValues.format.
 */
package unnamed;

/** Holds the progress100, progress50 and progress0 values. */
public final class Progress {
    public final long progress100;
    public final long progress50;
    public final long progress0;

    public Progress(long progress100, long progress50, long progress0) {
        this.progress100 = progress100;
        this.progress50 = progress50;
        this.progress0 = progress0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Progress other)) return false;
        androidx.compose.ui.graphics.Color.Companion colors = androidx.compose.ui.graphics.Color.Companion;
        return progress100 == other.progress100
                && progress50 == other.progress50
                && progress0 == other.progress0;
    }

    @Override
    public final int hashCode() {
        androidx.compose.ui.graphics.Color.Companion colors = androidx.compose.ui.graphics.Color.Companion;
        int result = (Long.hashCode(progress100) * 31 + Long.hashCode(progress50)) * 31;
        return Long.hashCode(progress0) + result;
    }

    @Override
    public final String toString() {
        String s100 = ColorValues.format(progress100);
        String s50 = ColorValues.format(progress50);
        String s0 = ColorValues.format(progress0);
        return StringConcat.begin("Progress(progress100=", s100, ", progress50=", s50, ", progress0=").append(s0).append(")").toString();
    }
}
