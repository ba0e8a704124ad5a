/*
 * Type wrapper that forwards arguments, annotations, constructor, nullability and captured scope
 * to delegate(), and answers both refine calls by wrapping the current delegate again.
 */
package unnamed;

import java.util.List;

public abstract class DelegatingWrapper2 extends RenderableType {
    public abstract RenderableType delegate();

    /**
     * Defaults to a DelegatingWrapperImpl around the given type; subclasses can override it to
     * keep their own wrapper kind.
     */
    public DelegatingWrapper2 wrap(RenderableType renderableType) {
        return new DelegatingWrapperImpl(renderableType);
    }

    public RenderableType wrapCurrent(TypeSubstitutor typeSubstitutor) {
        RenderableType delegate = delegate();
        // Throws NullPointerException if delegate() returns null; the substitutor argument is not
        // consulted.
        delegate.getClass();
        return wrap(delegate);
    }

    @Override
    public final List getArguments() {
        return delegate().getArguments();
    }

    @Override
    public TypeArguments getAnnotationsInfo() {
        return delegate().getAnnotationsInfo();
    }

    @Override
    public final SessionProvider getConstructor() {
        return delegate().getConstructor();
    }

    @Override
    public boolean isMarkedNullable() {
        return delegate().isMarkedNullable();
    }

    @Override
    public SimpleType2 refine(TypeSubstitutor typeSubstitutor) {
        return wrapCurrent(typeSubstitutor);
    }

    @Override
    public ClassDescriptor refineDescriptor(TypeSubstitutor typeSubstitutor) {
        return wrapCurrent(typeSubstitutor);
    }

    @Override
    public final MemberScope getCapturedTypeScope() {
        return delegate().getCapturedTypeScope();
    }
}
