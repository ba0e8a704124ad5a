/*
 * Builds one shared DefaultValueHolder from 0 when the class loads.
 */
package unnamed;

public abstract class DefaultHolder {
    public static final DefaultValueHolder DEFAULT = new DefaultValueHolder(0);
}
