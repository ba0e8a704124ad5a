/*
 * Arithmetic and string steps shared by generated hashing and printing code.
 */
package unnamed;

/** Steps of generated hashCode() and toString() methods. */
public final class DataClassHelpers {
    private DataClassHelpers() {
    }

    /**
     * Example: value 5, result 0, factor 31 gives (0 + 5) × 31 = 155.
     */
    public static int hashCombine(int value, int result, int factor) {
        return (result + Integer.hashCode(value)) * factor;
    }

    public static String concat5(String first, Object second, String third, Object fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }
}
