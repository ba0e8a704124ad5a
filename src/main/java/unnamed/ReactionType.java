/*
 * Two reaction kinds, LIKE and DISLIKE, with LIKE at ordinal 0.
 */
package unnamed;

public enum ReactionType {
    LIKE,
    DISLIKE
}
