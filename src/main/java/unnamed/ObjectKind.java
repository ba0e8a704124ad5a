/*
 * Singleton serial descriptor kind with no state of its own.
 */
package unnamed;

public final class ObjectKind extends SerialDescriptorBase {
    public static final ObjectKind INSTANCE = new ObjectKind();
}
