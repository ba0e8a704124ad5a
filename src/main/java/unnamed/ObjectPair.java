package unnamed;

import java.util.Objects;

public final class ObjectPair {

    public final Object first;
    public final Object second;

    public ObjectPair(Object a, Object b) {
        this.first = a;
        this.second = b;
    }

    /**
     * Compare the inner objects for equality.
     *
     * @return True if both pairs hold equal objects according to {@link
     *     Objects#equals(Object, Object)}
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ObjectPair)) {
            return false;
        }
        ObjectPair p = (ObjectPair) o;
        return Objects.equals(p.first, first) && Objects.equals(p.second, second);
    }

    @Override
    public int hashCode() {
        // XOR makes the hash symmetric: (a, b) and (b, a) collide, and two equal objects hash to
        // 0. Null parts count as 0.
        return (first == null ? 0 : first.hashCode())
                ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
