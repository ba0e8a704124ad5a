/*
 * Immutable pair of colors, one for the default look and one for the disabled look, compared by
 * value so two states holding the same ints are equal.
 */
package unnamed;

public final class ColorState {
    public final int defaultColor;
    public final int disableColor;

    public ColorState(int defaultColor, int disableColor) {
        this.defaultColor = defaultColor;
        this.disableColor = disableColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorState)) {
            return false;
        }
        ColorState colorState = (ColorState) obj;
        return this.defaultColor == colorState.defaultColor && this.disableColor == colorState.disableColor;
    }

    @Override
    public final int hashCode() {
        // Combines both fields with the usual 31 factor: defaultColor 1 and disableColor 2 give
        // 1*31 + 2 = 33, which matches equals comparing both fields.
        return Integer.hashCode(this.disableColor) + (Integer.hashCode(this.defaultColor) * 31);
    }

    @Override
    public final String toString() {
        return StringConcat.ofTwoInts(this.defaultColor, this.disableColor, "State(defaultColor=", ", disableColor=", ")");
    }
}
