/*
 * Immutable surface colour set holding two colour longs, a skeleton spec, an optional alternative
 * bound and a static limit. Equality, hash and toString cover all five.
 */
package unnamed;

public final class SurfaceState {
    public final long primary;
    public final long secondary;
    public final SessionSpec skeleton;
    /**
     * The only field allowed to be null. equals and hashCode handle it, while the others are
     * dereferenced directly.
     */
    public final SessionBound alternative;
    public final SessionLimit staticValue;

    public SurfaceState(long j, long j2, SessionSpec sessionSpec, SessionBound sessionBound, SessionLimit sessionLimit) {
        this.primary = j;
        this.secondary = j2;
        this.skeleton = sessionSpec;
        this.alternative = sessionBound;
        this.staticValue = sessionLimit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SurfaceState)) {
            return false;
        }
        SurfaceState surfaceState = (SurfaceState) obj;
        int token = ColorConstants.INIT_TOKEN;
        // The colour longs compare through ColorValue.equalsValue and the nullable alternative
        // through Objects2.areEqual.
        return ColorValue.equalsValue(this.primary, surfaceState.primary) && ColorValue.equalsValue(this.secondary, surfaceState.secondary) && this.skeleton.equals(surfaceState.skeleton) && Objects2.areEqual(this.alternative, surfaceState.alternative) && this.staticValue.equals(surfaceState.staticValue);
    }

    @Override
    public final int hashCode() {
        int token = ColorConstants.INIT_TOKEN;
        // The chain runs primary, secondary, skeleton, alternative, staticValue, multiplying by 31
        // at each step. A null alternative contributes 0.
        int iCombineLong = (this.skeleton.hashCode() + HashUtils.hashWithLong(Long.hashCode(this.primary) * 31, 31, this.secondary)) * 31;
        SessionBound sessionBound = this.alternative;
        return this.staticValue.hashCode() + ((iCombineLong + (sessionBound == null ? 0 : sessionBound.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        // The colours are formatted as text rather than raw longs, and staticValue prints under
        // the label "static".
        String fColor = ColorConstants.formatColor(this.primary);
        String fColor2 = ColorConstants.formatColor(this.secondary);
        StringBuilder sbStartWith = StringBuilders.startWith("Surface(primary=", fColor, ", secondary=", fColor2, ", skeleton=");
        sbStartWith.append(this.skeleton);
        sbStartWith.append(", alternative=");
        sbStartWith.append(this.alternative);
        sbStartWith.append(", static=");
        sbStartWith.append(this.staticValue);
        sbStartWith.append(")");
        return sbStartWith.toString();
    }
}
