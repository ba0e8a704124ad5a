/*
 * Two-slot value holder whose equality works across any ValuePair implementation: equals compares
 * first and second through the interface getters. hashCode is 31 × hash(first) + hash(second),
 * with null hashing to 0.
 */
package unnamed;

public final class Pair2 implements ValuePair {
    public final Object first;
    public final Object second;

    public Pair2(Object t, Object t2) {
        this.first = t;
        this.second = t2;
    }

    @Override // unnamed.ValuePair
    public final Object getSecond() {
        return this.second;
    }

    @Override // unnamed.ValuePair
    public final Object getFirst() {
        return this.first;
    }

    @Override
    public final boolean equals(Object obj) {
        // There is no identity shortcut; null and objects that are not ValuePairs give false.
        if (!(obj instanceof ValuePair)) {
            return false;
        }
        ValuePair other = (ValuePair) obj;
        Object b = other.getFirst();
        return Objects2.areEqual(this.first, b) && Objects2.areEqual(this.second, other.getSecond());
    }

    @Override
    public final int hashCode() {
        Object t = this.first;
        int i = 0;
        // For example, a first value hashing to 2 and a null second give 62.
        int hashCode = (t != null ? t.hashCode() : 0) * 31;
        Object t2 = this.second;
        if (t2 != null) {
            i = t2.hashCode();
        }
        return hashCode + i;
    }
}
