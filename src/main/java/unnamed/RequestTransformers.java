package unnamed;

import androidx.compose.ui.Modifier;

/**
 * Shared stateless helper that extends a Modifier by appending one element. The default options
 * add a SharedElement, and the alpha options add a WeightElement with 1.0f and the visibility
 * flag.
 */
public final class RequestTransformers implements ColumnScopeLike {

    public static final RequestTransformers INSTANCE = new RequestTransformers();

    @Override
    public Modifier applyDefaultOptions(final Modifier $this$applyDefaultOptions) {
        // combine returns a new chain, and the receiver Modifier itself is left as it was.
        return $this$applyDefaultOptions.combine(new SharedElement());
    }

    @Override
    public Modifier applyAlphaOptions(final Modifier $this$applyBorderOptions, final boolean isVisible) {
        return $this$applyBorderOptions.combine(new WeightElement(1.0f, isVisible));
    }
}
