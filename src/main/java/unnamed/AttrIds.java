/*
 * Holds a one-element array of integer attribute resource ids.
 */
package unnamed;

public abstract class AttrIds {
    public static final int[] attrs = {2130968631};
}
