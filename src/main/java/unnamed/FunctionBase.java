/*
 * Gives compiled function references one shared base whose two constructors hand their arguments
 * unchanged to FunctionReferenceImpl.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** Base of compiled function references (Foo::bar): the Kotlin runtime's FunctionReferenceImpl. */
public abstract class FunctionBase extends FunctionReferenceImpl {
    public FunctionBase(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    /**
     * This form also takes a receiver, binding the reference to one instance.
     */
    public FunctionBase(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
