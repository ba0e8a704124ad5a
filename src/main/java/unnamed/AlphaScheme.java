/*
 * Immutable colour-scheme value holding three trigger configs, a static tone, a contrast setting
 * and a disabled value packed in a long. Equality, hashing and toString all cover the same six
 * fields.
 */
package unnamed;

public final class AlphaScheme {
    public final TriggerConfig2 primary;
    public final TriggerConfig2 secondary;
    public final TriggerConfig2 tertiary;
    public final LinkConfig staticTone;
    public final ColorContrast contrast;
    /**
     * Stored as a raw long, which toString formats through ColorValues.format rather than printing
     * the number.
     */
    public final long disabled;

    public AlphaScheme(TriggerConfig2 triggerConfig2, TriggerConfig2 triggerConfig22, TriggerConfig2 triggerConfig23, LinkConfig linkConfig, ColorContrast colorContrast, long j) {
        this.primary = triggerConfig2;
        this.secondary = triggerConfig22;
        this.tertiary = triggerConfig23;
        this.staticTone = linkConfig;
        this.contrast = colorContrast;
        this.disabled = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlphaScheme)) {
            return false;
        }
        AlphaScheme alphaScheme = (AlphaScheme) obj;
        // The object fields are compared by calling equals on this instance's fields, so they are
        // expected to be non-null.
        if (this.primary.equals(alphaScheme.primary) && this.secondary.equals(alphaScheme.secondary) && this.tertiary.equals(alphaScheme.tertiary) && this.staticTone.equals(alphaScheme.staticTone) && this.contrast.equals(alphaScheme.contrast)) {
            int token = ColorConstants.INIT_TOKEN;
            // The disabled long is compared by value, so two schemes match only when all five
            // objects are equal and the longs are identical.
            return this.disabled == alphaScheme.disabled;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is added to the running total, and the total is multiplied by 31
        // before the next field. With every hash equal to 1 the chain gives 31, 992, 30783,
        // 954304, 29583455 and finally 29583456.
        int iHashCode = this.primary.hashCode() * 31;
        int iHashCode2 = (this.secondary.hashCode() + iHashCode) * 31;
        int iHashCode3 = (this.tertiary.hashCode() + iHashCode2) * 31;
        int iHashCode4 = (this.staticTone.hashCode() + iHashCode3) * 31;
        int iHashCode5 = (this.contrast.hashCode() + iHashCode4) * 31;
        int token = ColorConstants.INIT_TOKEN;
        // Long.hashCode folds the long's high and low halves together, so equal longs always give
        // equal hashes, consistent with the == test in equals.
        return Long.hashCode(this.disabled) + iHashCode5;
    }

    @Override
    public final String toString() {
        // The disabled value is formatted up front and appended last. staticTone prints under the
        // label "static".
        String fColor = ColorValues.format(this.disabled);
        StringBuilder sb = new StringBuilder("Alpha(primary=");
        sb.append(this.primary);
        sb.append(", secondary=");
        sb.append(this.secondary);
        sb.append(", tertiary=");
        sb.append(this.tertiary);
        sb.append(", static=");
        sb.append(this.staticTone);
        sb.append(", contrast=");
        sb.append(this.contrast);
        sb.append(", disabled=");
        sb.append(fColor);
        sb.append(")");
        return sb.toString();
    }
}
