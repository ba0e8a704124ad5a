/*
 * Pairs a Class with the TypeHandler assigned to it. Both fields are fixed at construction.
 */
package unnamed;

public final class TypeBinding {
    public final Class type;
    public final TypeHandler handler;

    public TypeBinding(Class type, TypeHandler handler) {
        this.handler = handler;
        this.type = type;
    }
}
