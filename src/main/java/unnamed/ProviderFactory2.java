/*
 * Zero-argument factory whose kind byte decides what invoke returns. Kind 0 builds a
 * ProviderInstance for the holder, and any other kind calls CloseablesKt.create with the holder's
 * context.
 */
package unnamed;

public final class ProviderFactory2
implements NoArgAction {
    public final byte kind;
    public final ProviderHolder holder;

    public ProviderFactory2(ProviderHolder providerHolder, byte kind) {
        this.kind = kind;
        this.holder = providerHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return CloseablesKt.create(this.holder.context);
            }
            case 0: 
        }
        return new ProviderInstance(this.holder);
    }
}
