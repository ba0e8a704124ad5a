/*
 * Pairs a ShaderBrush with an alpha as a TextForegroundStyle value object. Equality and hashing
 * use only the brush and the alpha.
 */
package unnamed;

public final class BrushStyle implements TextForegroundStyle {

    public final ShaderBrush value;

    public final float alpha;

    public BrushStyle(ShaderBrush value, float alpha) {
        this.value = value;
        this.alpha = alpha;
    }

    @Override
    public final float a() {
        return this.alpha;
    }

    @Override
    public final long b() {
        // The result does not depend on this instance; it is always the static fb2.j.
        return fb2.j;
    }

    @Override
    public final Brush c() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrushStyle)) {
            return false;
        }
        BrushStyle brushStyle = (BrushStyle) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // Float.hashCode below.
        return this.value.equals(brushStyle.value) && Float.compare(this.alpha, brushStyle.alpha) == 0;
    }

    @Override
    public final int hashCode() {
        // This is the same 31-multiplier combination as a data class, so objects that are equal
        // also hash equal.
        return Float.hashCode(this.alpha) + (this.value.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BrushStyle(value=");
        sb.append(this.value);
        sb.append(", alpha=");
        return CodeUtils.appendFloatChar(sb, this.alpha, ')');
    }
}
