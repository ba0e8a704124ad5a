/*
 * Immutable value holding a single flag for whether a button is visible, with equality, hashing
 * and text form all based on that flag alone.
 */
package unnamed;

public final class AdsDisableState {
    public final boolean isButtonVisible;

    public AdsDisableState(boolean isButtonVisible) {
        this.isButtonVisible = isButtonVisible;
    }

    /**
     * Equal when it is the same instance or another AdsDisableState with the same flag; null and
     * any other type give false.
     */
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AdsDisableState) {
                if (this.isButtonVisible != ((AdsDisableState) o).isButtonVisible) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isButtonVisible);
    }

    public final String toString() {
        return Formatting.concat("AdsDisableState(isButtonVisible=", ")", this.isButtonVisible);
    }
}
