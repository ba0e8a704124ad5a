/*
 * Immutable search screen state that holds a query, a suggestion list, a history-only autocomplete
 * flag and an optional next-page token. equals, hashCode and toString are all based on these
 * values.
 */
package unnamed;

import java.util.ArrayList;

public final class SearchContent extends SearchUiState {

    public final String query;
    public final ArrayList suggestions;
    public final boolean isOnlyHistoryAutocomplete;
    public final String suggestsNextPage;

    public SearchContent(String query, ArrayList suggestions, boolean isOnlyHistoryAutocomplete, String suggestsNextPage) {
        super();
        // A null query throws NullPointerException here, while suggestsNextPage may be null.
        query.getClass();
        this.query = query;
        // suggestions is not checked here, but it must be non-null because equals and hashCode
        // call its methods.
        this.suggestions = suggestions;
        this.isOnlyHistoryAutocomplete = isOnlyHistoryAutocomplete;
        this.suggestsNextPage = suggestsNextPage;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SearchContent) {
                SearchContent that = (SearchContent) other;
                if (Objects2.areEqual(this.query, that.query) && this.suggestions.equals(that.suggestions) && this.isOnlyHistoryAutocomplete == that.isOnlyHistoryAutocomplete && Objects2.areEqual(this.suggestsNextPage, that.suggestsNextPage)) return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds in query, suggestions, the constant false, isOnlyHistoryAutocomplete and
        // suggestsNextPage, in that order, multiplying by 31 between steps. A null
        // suggestsNextPage adds 0, which matches the null-tolerant comparison in equals.
        int var1 = query.hashCode() * 31;
        // The inner false stands for isLoadingMore, which is always false.
        int combined = (Boolean.hashCode(isOnlyHistoryAutocomplete) + (Boolean.hashCode(false) + (suggestions.hashCode() + var1) * 31) * 31) * 31;
        String var4 = suggestsNextPage;
        return combined + (var4 != null ? var4.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints suggestions under the name list, and always includes isLoadingMore=false.
        return "Content(query=" + query + ", list=" + suggestions + ", isLoadingMore=false, isOnlyHistoryAutocomplete=" + isOnlyHistoryAutocomplete + ", suggestsNextPage=" + suggestsNextPage + ")";
    }

}
