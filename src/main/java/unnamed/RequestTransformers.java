package unnamed;

public final class RequestTransformers implements ColumnScopeLike {

    /**
     * Holds no state, so one shared instance serves all callers.
     */
    public static final RequestTransformers INSTANCE = new RequestTransformers();

    @Override
    public Combinable applyDefaultOptions(final Combinable $this$applyDefaultOptions) {
        return $this$applyDefaultOptions.combine(new SharedElement());
    }

    @Override
    public Combinable applyAlphaOptions(final Combinable $this$applyBorderOptions, final boolean isVisible) {
        // The weight is always 1.0; only the flag varies between calls.
        return $this$applyBorderOptions.combine(new WeightElement(1.0f, isVisible));
    }
}
