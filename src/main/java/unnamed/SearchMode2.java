/*
 * Two-valued mode enum; None is declared first, so its ordinal is 0.
 */
package unnamed;

public enum SearchMode2 {
    None,

    Search,
}
