/*
 * A SimpleType2 whose real type is produced later by a provider run through a LazyComputer. Every
 * query is forwarded to that computed delegate, and asking for it runs the provider the first
 * time. storageManager is kept so that refine can build another lazy wrapper in the same storage.
 */
package unnamed;

import java.util.List;

public final class LazyDelegate extends SimpleType2 {

    public final Storage storageManager;

    public final Function0 lazyValue;

    public final LazyComputer source;

    public LazyDelegate(Storage storageManager, Function0 provider) {
        this.storageManager = storageManager;
        this.lazyValue = provider;
        // source is created from the same storage and provider that are stored above, and every
        // getDelegate call goes through it.
        this.source = new LazyComputer(storageManager, provider);
    }

    @Override
    public final List getArguments() {
        return getDelegate().getArguments();
    }

    @Override
    public final TypeArguments getAnnotationsInfo() {
        return getDelegate().getAnnotationsInfo();
    }

    @Override
    public final SessionProvider getConstructor() {
        return getDelegate().getConstructor();
    }

    @Override
    public final boolean isMarkedNullable() {
        return getDelegate().isMarkedNullable();
    }

    @Override
    public final SimpleType2 refine(TypeSubstitutor kotlinTypeRefiner) {
        // Refinement is deferred: the new wrapper holds a SubstitutingDescriptor over this object,
        // so nothing is computed until the refined type is queried.
        return new LazyDelegate(this.storageManager, new SubstitutingDescriptor(kotlinTypeRefiner, this));
    }

    @Override
    public final ClassDescriptor getUnwrappedType() {
        SimpleType2 delegate = getDelegate();
        // Delegates may be lazy wrappers themselves, so the loop unwraps each layer, forcing each
        // one, until it reaches a type that is not a LazyDelegate.
        while (delegate instanceof LazyDelegate) {
            delegate = ((LazyDelegate) delegate).getDelegate();
        }
        delegate.getClass();
        // If the innermost type is not a ClassDescriptor, this cast throws ClassCastException.
        return (ClassDescriptor) delegate;
    }

    public final SimpleType2 getDelegate() {
        return (SimpleType2) this.source.invoke();
    }

    @Override
    public final String toString() {
        LazyState state = this.source;
        // Printing while the value is not yet computed, or is still being computed, does not start
        // or re-enter the computation.
        return (state.updateRecords == LazyStatus.NOT_COMPUTED || state.updateRecords == LazyStatus.COMPUTING) ? "<Not computed yet>" : getDelegate().toString();
    }

    @Override
    public final MemberScope getCapturedTypeScope() {
        return getDelegate().getCapturedTypeScope();
    }
}
