// Boxed packed size (width in the high 32 bits, height in the low 32 bits); written from its callers (StateHolder, ViewLayer, OffsetAdjuster, ComposeContentLambda2).
package unnamed;

public final class Millis {

    public final long value;

    public Millis(long value) {
        this.value = value;
    }

    public static boolean isSameSize(long first, long second) {
        return first == second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Millis && ((Millis) other).value == this.value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.value);
    }
}
