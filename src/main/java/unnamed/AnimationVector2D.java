/*
 * A mutable two-component float vector that fulfils the base vector contract through indexed
 * access, with equality and hashing based on both components.
 */
package unnamed;

public final class AnimationVector2D extends va0 {
    public float x;
    public float y;

    public AnimationVector2D(float x, float y) {
        this.x = x;
        this.y = y;
    }

    // component by index
    @Override
    public final float a(int i) {
        // Indices other than 0 and 1 read as 0.0 instead of throwing.
        if (i == 0) {
            return this.x;
        }
        if (i != 1) {
            return 0.0f;
        }
        return this.y;
    }

    // number of components
    @Override
    public final int b() {
        return 2;
    }

    // new zero vector
    @Override
    public final va0 c() {
        return new AnimationVector2D(0.0f, 0.0f);
    }

    // reset to zero
    @Override
    public final void d() {
        this.x = 0.0f;
        this.y = 0.0f;
    }

    // set component by index
    @Override
    public final void e(float value, int i) {
        // Out-of-range indices are ignored without any error.
        if (i == 0) {
            this.x = value;
        } else if (i == 1) {
            this.y = value;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AnimationVector2D) {
            AnimationVector2D other = (AnimationVector2D) obj;
            if (other.x == this.x && other.y == this.y) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * hash(x) + hash(y), so swapping x and y generally changes the hash.
        return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
    }

    @Override
    public final String toString() {
        return "AnimationVector2D: v1 = " + this.x + "" + this.y;
    }
}
