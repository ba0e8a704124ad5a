/*
 * Three-way mode choice; the constants carry no data or behavior here.
 */
package unnamed;

public enum LazyThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
