/*
 * Shared Checks instance over a Storage named "FallbackBuiltIns". The static block runs
 * initialize(true) before publishing INSTANCE, and the declaration filter is always
 * NonRetryableError.FILTER.
 */
package unnamed;

public final class FallbackBuiltIns extends Checks {
    public static final FallbackBuiltIns INSTANCE;

    static {
        FallbackBuiltIns fallback = new FallbackBuiltIns(new Storage("FallbackBuiltIns"));
        fallback.initialize(true);
        INSTANCE = fallback;
    }

    public FallbackBuiltIns(Storage storage) {
        super(storage);
    }

    @Override
    public final DeclarationFilter getDeclarationFilter() {
        return NonRetryableError.FILTER;
    }
}
