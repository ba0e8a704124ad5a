/*
 * A document request for the /search path that carries a non-null query. Equality, hash and text
 * derive from the query alone.
 */
package unnamed;

public final class SearchRequest extends DocumentRequest {
    public final String searchQuery;

    public SearchRequest(String searchQuery) {
        super();
        // getClass throws NullPointerException for a null query before the field is set.
        searchQuery.getClass();
        this.searchQuery = searchQuery;
    }

    @Override
    public final String getPath() {
        return "/search";
    }

    public final String getSearchQuery() {
        return this.searchQuery;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchRequest)) {
            return false;
        }
        SearchRequest that = (SearchRequest) other;
        if (!Objects2.areEqual(this.searchQuery, that.searchQuery)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.searchQuery.hashCode();
    }

    @Override
    public final String toString() {
        // The label used is "SearchResults", e.g. SearchResults(searchQuery=cats).
        return ModuleHelpers.concat("SearchResults(searchQuery=", this.searchQuery, ")");
    }
}
