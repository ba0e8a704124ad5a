/*
 * Declares a single no-argument callback, notifyChanged, that returns nothing.
 */
package unnamed;

public interface Refreshable {

    void notifyChanged();
}
