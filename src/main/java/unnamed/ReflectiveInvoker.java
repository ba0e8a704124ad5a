/*
 * Two-argument callable property reference. invoke forwards both arguments to the accessor of the
 * reflected element, and computeReflected obtains that element from
 * ClassNameResolver.INSTANCE.resolveProperty(this).
 */
package unnamed;

public final class ReflectiveInvoker extends PropertyRefBase implements PropertyAccessor2 {

        @Override
        public final Object invoke(Object first, Object second) {
            return getAccessor().call(first, second);
        }

        @Override
        public final LazyDelegateFunction getAccessor() {
            // The cast requires the reflected element to implement PropertyAccessor2; anything
            // else throws ClassCastException.
            return ((PropertyAccessor2) getReflected()).getAccessor();
        }

        @Override
        public final ReflectedElement computeReflected() {
            return ClassNameResolver.INSTANCE.resolveProperty(this);
        }

        public ReflectiveInvoker(Object receiver, Class owner, String name, String signature, int flags) {
            super(receiver, owner, name, signature, flags);
        }
}
