/*
 * Names the two origins a suggestion can have: SUGGEST and HISTORY.
 */
package unnamed;

public enum SuggestionSource {
    SUGGEST,
    HISTORY,
}
