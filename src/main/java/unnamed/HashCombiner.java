package unnamed;

/** A step of generated hashCode() methods: adds the value's hash and multiplies by the factor. */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int combine(int value, int result, int factor) {
        return (result + Integer.hashCode(value)) * factor;
    }
}
