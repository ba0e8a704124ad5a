/*
 * Value type whose instances all compare equal, hash alike and print the same text, because its
 * only fraction is a constant.
 */
package unnamed;

// The fraction is fixed at 0.5.
public final class FractionalThreshold {

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof FractionalThreshold) && Float.compare(0.5F, 0.5F) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(0.5F);
    }

    @Override
    public final String toString() {
        return "FractionalThreshold(fraction=0.5)";
    }
}
