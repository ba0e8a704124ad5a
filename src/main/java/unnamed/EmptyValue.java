/*
 * Provides a shared EMPTY instance of this final EmptyBase subclass.
 */
package unnamed;

public final class EmptyValue extends EmptyBase {
    public static final EmptyValue EMPTY = new EmptyValue();
}
