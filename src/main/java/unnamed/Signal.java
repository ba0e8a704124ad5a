/*
 * Value pair of a RectConfig and a TimingConfig; equality, hash and toString are built from both
 * fields, delegating to their own equals, hashCode and toString.
 */
package unnamed;

public final class Signal {
    public final RectConfig primary;
    public final TimingConfig container;

    public Signal(RectConfig primary, TimingConfig container) {
        super();
        this.primary = primary;
        this.container = container;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Signal) || !this.primary.equals(((Signal) other).primary) || !this.container.equals(((Signal) other).container)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31 times the primary hash plus the container hash.
        return this.container.hashCode() + (this.primary.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "Signal(primary=" + this.primary + ", container=" + this.container + ')';
    }
}
