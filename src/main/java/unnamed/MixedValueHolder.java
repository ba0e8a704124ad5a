/*
 * Four mutable public fields and a string-joining helper.
 */
package unnamed;

public final class MixedValueHolder {
    public long timestamp;
    public int count;
    public Object payload;
    public int flags;

    /**
     * Joins sep, second, end, first; label only adds to the capacity, so (3, 12, 2, "(", ",")
     * gives "(12,3".
     */
    public static String formatPair(int first, int second, byte label, String sep, String end) {
        int len = label + String.valueOf(second).length() + String.valueOf(first).length();
        return new StringBuilder(len).append(sep).append(second).append(end).append(first).toString();
    }
}
