/*
 * Abstract base that implements AnalyticsEvent8 and adds only a no-argument constructor.
 */
package unnamed;

public abstract class BaseRequestHandler implements AnalyticsEvent8 {
    public BaseRequestHandler() {
    }
}
