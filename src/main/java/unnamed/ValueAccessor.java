/*
 * Event item whose value can be read and replaced.
 */
package unnamed;

public interface ValueAccessor extends EventItem {
    Object getValue();

    void setValue(Object value);
}
