/*
 * Holds a zero constant; loading the class builds a ZIndexSparseMap with argument 0.
 */
package unnamed;

public abstract class DefaultValues2 {

    public static final int DEFAULT_VALUE = 0;

    static {
        new ZIndexSparseMap(0);
    }
}
