/*
 * Adapts a one-argument delegate in one of three ways chosen by kind. Kind 0 converts the
 * delegate's result to a string. Kind 1 wraps a card model in an OnCardComponentClick, passes it
 * on and returns zff.a. Every other kind divides a number by one million before passing it on.
 */
package unnamed;

public final class MappedFunction implements OneArgFunction {
    public final OneArgFunction delegate;
    public final byte kind;

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0: {
                SimpleType2 value = (SimpleType2) input;
                value.getClass();
                // Throws NullPointerException if the delegate returns null.
                return delegate.invoke(value).toString();
            }

            case 1: {
                KubGalleryCardComponentModel model = (KubGalleryCardComponentModel) input;
                model.getClass();
                delegate.invoke(new OnCardComponentClick(model));
                return zff.a;
            }

            default: {
                long ns = ((Number) input).longValue();
                // Integer division drops the remainder, so 2,500,000 becomes 2.
                return delegate.invoke(ns / 1_000_000L);
            }
        }
    }

    public MappedFunction(OneArgFunction delegate, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
    }
}
