package unnamed;

public final class ApplicationWrapper extends StoreHolderBase {
    /**
     * Adds nothing to StoreHolderBase; variant goes straight to super.
     */
    public ApplicationWrapper(d58 variant) {
        super(variant);
    }
}
