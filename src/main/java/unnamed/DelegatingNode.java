/*
 * A DelegatingWrapper that carries a TypeArguments value, returns it as its annotations info, and
 * keeps that same value when wrap rebuilds it around another descriptor.
 */
package unnamed;

public final class DelegatingNode extends DelegatingWrapper {
    public final TypeArguments delegate;

    public DelegatingNode(RenderableType descriptor, TypeArguments delegate) {
        super(descriptor);
        this.delegate = delegate;
    }

    @Override
    public final TypeArguments getAnnotationsInfo() {
        return delegate;
    }

    @Override
    public final DelegatingType wrap(RenderableType descriptor) {
        return new DelegatingNode(descriptor, delegate);
    }
}
