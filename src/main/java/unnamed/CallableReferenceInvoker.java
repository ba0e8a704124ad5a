/*
 * Builds a property object for a callable reference when invoked. A container that is a
 * ClassContainer loads the property delegate right away and wraps it in a LazyCallableProperty,
 * while any other container yields a DeferredProperty carrying the name, signature and bound
 * receiver.
 */
package unnamed;

public final class CallableReferenceInvoker implements NoArgAction {

    public final PropertyOwner container;

    public final PropertyReference callable;

    public final String signature;

    public CallableReferenceInvoker(PropertyOwner container, PropertyReference callable, String signature) {
        this.container = container;
        this.callable = callable;
        this.signature = signature;
    }

    @Override
    public final Object invoke() {
        PropertyOwner owner = this.container;
        boolean isClassContainer = owner instanceof ClassContainer;
        PropertyReference callable = this.callable;
        String signature = this.signature;
        if (!isClassContainer) {
            return new DeferredProperty(owner, callable.getName(), signature, callable.getBoundReceiver());
        }
        PropertyDelegate delegate = owner.loadProperty(callable.getName(), signature);
        return new LazyCallableProperty(owner, signature, callable.getBoundReceiver(), delegate);
    }
}
