/*
 * Abstract base that implements Subscription and adds no members of its own.
 */
package unnamed;

public abstract class AbstractSubscriptionHandle implements Subscription {
}
