/*
 * Supplies one string on demand.
 */
package unnamed;

public interface TextProvider {
    String getText();
}
