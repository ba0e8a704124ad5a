/*
 * Adapts a three-argument function into a ContentScale-typed builder. Each call creates a fresh
 * path wrapper, lets the function draw into it for the given size and layout direction, then
 * closes the path and wraps it as the result.
 */
package unnamed;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.layout.ContentScale;

public final class SequenceProvider implements ContentScale {
    public final Function3 factory;

    public SequenceProvider(Function3 function3) {
        this.factory = function3;
    }

    @Override
    public final MapUtilsKt createSequence(long size, LayoutDirection layoutDirection, DensityConverter converter) {
        PathWrapper wrapper = PathUtils.createPathWrapper();
        // The packed long size is wrapped in Size3 before being passed on; the density converter
        // is not forwarded.
        this.factory.invoke(wrapper, new Size3(size), layoutDirection);
        wrapper.path.close();
        return new PathResult(wrapper);
    }

    @Override
    public final boolean equals(Object other) {
        // Providers are equal only when they hold the very same function instance, which stays
        // consistent with hashCode hashing that function.
        if (this != other) {
            SequenceProvider provider = other instanceof SequenceProvider ? (SequenceProvider) other : null;
            if ((provider != null ? provider.factory : null) != this.factory) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.factory.hashCode();
    }
}
