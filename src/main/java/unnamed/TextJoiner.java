/*
 * Static string builders using Java concatenation, so each Object argument goes through
 * String.valueOf and a null prints as "null".
 */
package unnamed;

/** String concatenation of generated toString() methods and messages. */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String join(String first, Object second, String third) {
        return first + second + third;
    }

    public static String concat(String first, Object second, String third, Object fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }
}
