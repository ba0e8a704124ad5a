/*
 * Value object for one page of search suggestions: the items list plus a nullable next-page token,
 * with equality over both.
 */
package unnamed;

import java.util.List;

public final class SearchSuggestions {
    public final List items;
    public final String nextPage;

    public SearchSuggestions(List items, String str) {
        this.items = items;
        this.nextPage = str;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchSuggestions)) {
            return false;
        }
        SearchSuggestions searchSuggestions = (SearchSuggestions) other;
        if (!this.items.equals(searchSuggestions.items) || !Objects2.g(this.nextPage, searchSuggestions.nextPage)) {
            return false;
        }
        return true;
    }

    /**
     * A null nextPage adds 0, so items hashing to 2 with a null token give 62.
     */
    @Override
    public final int hashCode() {
        int hashCode = this.items.hashCode() * 31;
        String str = this.nextPage;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "SearchAutocompleteSuggestions(result=" + this.items + ", nextPage=" + this.nextPage + ")";
    }
}
