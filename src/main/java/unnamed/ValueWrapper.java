/*
 * Wraps a SearchViewModel reference in a final field, with no behaviour of its own.
 */
package unnamed;

public final class ValueWrapper {
    public final SearchViewModel delegate;

    public ValueWrapper(SearchViewModel searchViewModel) {
        this.delegate = searchViewModel;
    }
}
