/*
 * Immutable pair of paging flags compared by value; the no-argument constructor gives the idle
 * state with neither page loading.
 */
package unnamed;

/** Paging flags of a TV category list: a next page (loadingAfter) or a previous page (loadingBefore) is loading. */
public final class CategoryUiState {
    public final boolean loadingAfter;
    public final boolean loadingBefore;

    public CategoryUiState() {
        this(false, false);
    }

    public CategoryUiState(boolean loadingAfter, boolean loadingBefore) {
        this.loadingAfter = loadingAfter;
        this.loadingBefore = loadingBefore;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CategoryUiState)) {
            return false;
        }
        CategoryUiState state = (CategoryUiState) other;
        return loadingAfter == state.loadingAfter && loadingBefore == state.loadingBefore;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so loadingAfter true and
        // loadingBefore false hash to 1231 * 31 + 1237 = 39398.
        return Boolean.hashCode(loadingAfter) * 31 + Boolean.hashCode(loadingBefore);
    }

    @Override
    public String toString() {
        return "CategoryUiState(loadingAfter=" + loadingAfter + ", loadingBefore=" + loadingBefore + ")";
    }
}
