/*
 * Resource factory that must never be asked to create: create always throws AssertionError, and
 * the int constructor ignores its argument.
 */
package unnamed;

public class UnsupportedFactory implements ResourceFactory {
    private UnsupportedFactory() {}

    @Override
    public final ResourceHandle create(ResourceParser parser, ResourceConfig config) {
        throw new AssertionError("Factory should not be used");
    }

    public UnsupportedFactory(int marker) {
        this();
    }
}
