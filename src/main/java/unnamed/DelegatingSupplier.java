/*
 * Forwards both getDelegateResult and invoke to the object returned by getDelegate, which must be
 * a DelegatingSource or the cast throws ClassCastException. The two constructors differ only in
 * what they hand to the DelegatingBase constructor.
 */
package unnamed;

public class DelegatingSupplier extends DelegatingBase implements DelegatingSource {
    public DelegatingSupplier(final SwitchLambda container) {
        super(container);
    }

    @Override
    public final StateProvider2 getDelegateResult() {
        return ((DelegatingSource) getDelegate()).getDelegateResult();
    }

    public DelegatingSupplier(final NoArgAction switchMap) {
        super(switchMap);
    }

    @Override
    public final Object invoke() {
        return ((DelegatingSource) getDelegate()).invoke();
    }
}
