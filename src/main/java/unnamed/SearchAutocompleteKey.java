/*
 * Lookup key for autocomplete made of a query and a suggestion source, with value equality on
 * both.
 */
package unnamed;

public final class SearchAutocompleteKey {
    public final String query;
    public final SuggestionSource type;

    public SearchAutocompleteKey(String query, SuggestionSource type) {
        this.query = query;
        this.type = type;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof SearchAutocompleteKey) {
                final SearchAutocompleteKey that = (SearchAutocompleteKey)other;
                if (LangUtils.areEqual(this.query, that.query) && this.type == that.type) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the query's hash times 31 plus the type's hash; unlike equals, it throws
        // when either field is null.
        return this.type.hashCode() + (this.query.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SearchAutocomplete(query=" + this.query + ", type=" + this.type + ')';
    }
}
