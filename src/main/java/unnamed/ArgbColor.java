/*
 * Holds one immutable ARGB int; the no-argument constructor uses -256.
 */
package unnamed;

public final class ArgbColor extends ColorBase {
    final public int argb;
    public ArgbColor() {
        this(-256);
    }
    public ArgbColor(int argb) {
        this.argb = argb;
    }
}
