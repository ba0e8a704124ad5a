/*
 * Immutable state holding one loader flag; equality, hash and text all derive from that flag
 * alone, so two instances with the same flag compare equal.
 */
package unnamed;

public final class DraneVikViewState {
    public final boolean showLoader;

    public DraneVikViewState(boolean showLoader) {
        this.showLoader = showLoader;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null, returning false.
        if (!(o instanceof DraneVikViewState)) return false;
        DraneVikViewState other = (DraneVikViewState) o;
        return this.showLoader == other.showLoader;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.showLoader);
    }

    @Override
    public final String toString() {
        return new StringBuilder("DraneVikViewState(showLoader=").append(this.showLoader).append(")").toString();
    }
}
