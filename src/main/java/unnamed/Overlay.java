/*
 * Value holder for three long-encoded colors. Equality uses their raw long values, and toString
 * gives a readable form.
 */
package unnamed;

public final class Overlay {

    public final long primary;

    public final long secondary;

    public final long tertiary;

    public Overlay(long primary, long secondary, long tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Overlay)) {
                return false;
            }
            Overlay overlay = (Overlay) obj;
            androidx.compose.ui.graphics.Color.Companion marker = androidx.compose.ui.graphics.Color.Companion;
            // Compares the raw longs, so two overlays are equal only when all three fields match
            // bit for bit.
            if (this.primary != overlay.primary || this.secondary != overlay.secondary || this.tertiary != overlay.tertiary) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        androidx.compose.ui.graphics.Color.Companion marker = androidx.compose.ui.graphics.Color.Companion;
        // Combines the three fields in order with factor 31, with the secondary going through a
        // helper, so overlays that are equal under equals hash alike.
        int primaryHash = Long.hashCode(this.primary) * 31;
        int combined = FloatHasher.hashWith(this.secondary, primaryHash, 31);
        return Long.hashCode(this.tertiary) + combined;
    }

    @Override
    public final String toString() {
        // Each field is rendered by the color formatter instead of being printed as a raw number.
        String primaryText = ColorValues.format(this.primary);
        String secondaryText = ColorValues.format(this.secondary);
        String tertiaryText = ColorValues.format(this.tertiary);
        return StringBuilders.finish(StringBuilders.builderOf("Overlay(primary=", primaryText, ", secondary=", secondaryText, ", tertiary="), tertiaryText, ")");
    }
}
