/*
 * Resolves the protobuf ExtensionRegistry class once at class load, leaving
 * EXTENSION_REGISTRY_CLASS null when it is absent from the classpath.
 */
package unnamed;

public abstract class ExtensionRegistryLoader {
    public static final Class EXTENSION_REGISTRY_CLASS;

    static {
        Class protoExtensionCls;
        try {
            protoExtensionCls = Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            protoExtensionCls = null;
        }
        EXTENSION_REGISTRY_CLASS = protoExtensionCls;
    }
}
