/*
 * Enumerates five function kinds and holds one shared ObjectPolicy created when the enum loads.
 */
package unnamed;

public enum FunctionTypeKind {
    Function,
    SuspendFunction,
    KFunction,
    KSuspendFunction,
    UNKNOWN;

    public static final ObjectPolicy byteKey = new ObjectPolicy((byte) 10);

    FunctionTypeKind() {
    }
}
