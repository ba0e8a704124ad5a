/*
 * Provides one shared visibility constant named "protected", passed to the reflection base class
 * with isPublicAPI set to true.
 */
package unnamed;

public final class ProtectedVisibility extends kotlin.reflect.jvm.internal.impl.descriptors.Visibility {
    public static final ProtectedVisibility PROTECTED;

    static {
        ProtectedVisibility protectedVisibility = new ProtectedVisibility("protected", true);
        PROTECTED = protectedVisibility;
    }

    public ProtectedVisibility(String name, boolean isPublicAPI) {
        super(name, isPublicAPI);
    }
}
