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
        // The pattern match rejects null and other types, so only another Progress reaches the
        // field comparison.
        if (!(o instanceof Progress other)) return false;
        int stability = ColorEq.stability;
        return progress100 == other.progress100
                && progress50 == other.progress50
                && progress0 == other.progress0;
    }

    @Override
    public final int hashCode() {
        int stability = ColorEq.stability;
        // Folds all three fields, the same ones equals compares, so equal values get equal hashes.
        int result = HashSteps.hashLongStep(Long.hashCode(progress100) * 31, 31, progress50);
        return Long.hashCode(progress0) + result;
    }

    @Override
    public final String toString() {
        String s100 = ColorEq.format(progress100);
        String s50 = ColorEq.format(progress50);
        String s0 = ColorEq.format(progress0);
        return StringConcat.finishWithString(
                StringConcat.begin("Progress(progress100=", s100, ", progress50=", s50, ", progress0="), s0, ")");
    }
}
