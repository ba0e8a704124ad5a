package unnamed;

import java.io.Serializable;
import kotlin.Pair;

/**
 * A key and its value, as the code builds event parameters, headers and map entries: the Kotlin
 * runtime's Pair (first, second; component1/component2 for destructuring).
 */
public final class EventParam<A, B> implements Serializable {
    private final A first;
    private final B second;

    public EventParam(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    public A component1() {
        return first;
    }

    public B component2() {
        return second;
    }

    /** The same two values as a kotlin.Pair, for the library functions that take one. */
    public Pair<A, B> toPair() {
        return new Pair<>(first, second);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EventParam && toPair().equals(((EventParam<?, ?>) other).toPair());
    }

    @Override
    public int hashCode() {
        return toPair().hashCode();
    }

    @Override
    public String toString() {
        return toPair().toString();
    }
}
