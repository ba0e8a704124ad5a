/*
 * Holds a varargs array of ModifierElement; the given array is stored as is, not copied.
 */
package unnamed;

public final class ModifierList {
    public final ModifierElement[] elements;
    public ModifierList(ModifierElement ... elements) {this.elements = elements;}
}
