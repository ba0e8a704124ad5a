/*
 * Holds a single TriggerConfig2. Equality, hash and string form come only from primary, which must
 * be non-null or equals and hashCode throw.
 */
package unnamed;

public final class ThemeColors {
    public final TriggerConfig2 primary;

    public ThemeColors(TriggerConfig2 triggerConfig2) {
        this.primary = triggerConfig2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ThemeColors) && this.primary.equals(((ThemeColors) obj).primary);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.primary.hashCode();
    }

    @Override
    public final String toString() {
        return "ThemeColors(primary=" + this.primary + ")";
    }
}
