/*
 * An immutable pair of a count and an enabled flag.
 */
package unnamed;

public final class CountedFlag {
    public final int count;
    public final boolean enabled;

    public CountedFlag(int i10, int i11, boolean z10) {
        this.count = i11;
        this.enabled = z10;
    }
}
