/*
 * Enumerates three states in ordinal order: LOADING, SUBSCRIBED and UNSUBSCRIBED.
 */
package unnamed;

public enum SubscriptionState {
    LOADING, SUBSCRIBED, UNSUBSCRIBED
}
