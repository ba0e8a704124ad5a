/*
 * An immutable value of two TriggerConfig2 settings plus a long disabled value; equals and
 * hashCode cover all three fields, and toString renders disabled through ColorValues.format.
 */
package unnamed;

public final class ColorContrast {
    public final long disabled;

    public final TriggerConfig2 primary;

    public final TriggerConfig2 secondary;

    public ColorContrast(TriggerConfig2 primary, TriggerConfig2 secondary, long disabled) {
        this.primary = primary;
        this.secondary = secondary;
        this.disabled = disabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ColorContrast) {
            ColorContrast colorContrast = (ColorContrast) obj;
            // A null primary or secondary throws NullPointerException here, since the constructor
            // accepts nulls without checking.
            return this.primary.equals(colorContrast.primary) && this.secondary.equals(colorContrast.secondary) && this.disabled == colorContrast.disabled;
        }
        return false;
    }

    public final int hashCode() {
        // Computes (primary * 31 + secondary) * 31 + Long.hashCode(disabled); hashes 1 and 2 with
        // disabled 3 give 1026.
        return Long.hashCode(this.disabled) + ((this.secondary.hashCode() + (this.primary.hashCode() * 31)) * 31);
    }

    public final String toString() {
        String h = ColorValues.format(this.disabled);
        StringBuilder sb = new StringBuilder("Contrast(primary=");
        sb.append(this.primary);
        sb.append(", secondary=");
        sb.append(this.secondary);
        sb.append(", disabled=");
        return StringBuilders.finish(sb, h, ")");
    }
}
