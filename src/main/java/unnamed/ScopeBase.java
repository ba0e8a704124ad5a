/*
 * Abstract base implementing AnalyticsEvent8 without adding any members.
 */
package unnamed;

public abstract class ScopeBase implements AnalyticsEvent8 {
}
