package unnamed;

/**
 * One element of a ModifierList.
 */
public interface ModifierElement {
}
