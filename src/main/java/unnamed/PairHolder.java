/*
 * A mutable holder pairing a StateValue with a LoggerProxy, read back through two getters.
 */
package unnamed;

public final class PairHolder {
    public StateValue first;
    public LoggerProxy second;

    public final StateValue getFirst() {
        return this.first;
    }

    public final LoggerProxy getSecond() {
        return this.second;
    }
}
