/*
 * Value holder for three glow settings of a clickable surface, with field-by-field equality, hash
 * and string form.
 */
package unnamed;

public final class ClickableSurfaceGlow {
    public final ElevationGlow focusedGlow;
    public final ElevationGlow glow;
    public final ElevationGlow pressedGlow;

    /**
     * Arguments come in the order glow, focused glow, pressed glow; the second parameter becomes
     * focusedGlow.
     */
    public ClickableSurfaceGlow(ElevationGlow glow, ElevationGlow elevationGlow, ElevationGlow pressedGlow) {
        this.glow = glow;
        this.focusedGlow = elevationGlow;
        this.pressedGlow = pressedGlow;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class, so a null or any other type is unequal.
        if (o == null || ClickableSurfaceGlow.class != o.getClass()) {
            return false;
        }
        ClickableSurfaceGlow that = (ClickableSurfaceGlow) o;
        if (!Objects2.equal(this.glow, that.glow) || !Objects2.equal(this.focusedGlow, that.focusedGlow) || !Objects2.equal(this.pressedGlow, that.pressedGlow)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes with multiplier 31 in field order. For example, hashes 1, 2 and 3
        // give (2 + 1*31)*31 + 3 = 1026.
        return this.pressedGlow.hashCode() + ((this.focusedGlow.hashCode() + (this.glow.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ClickableSurfaceGlow(glow=" + this.glow + ", focusedGlow=" + this.focusedGlow + ", pressedGlow=" + this.pressedGlow + ")";
    }
}
