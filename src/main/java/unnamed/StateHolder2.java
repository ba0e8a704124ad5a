/*
 * Holds an analytics transport; getClass throws if it is null.
 */
package unnamed;

public final class StateHolder2 {
    public final AnalyticsTransport transport;

    public StateHolder2(AnalyticsTransport analyticsTransport) {
        analyticsTransport.getClass();
        this.transport = analyticsTransport;
    }
}
