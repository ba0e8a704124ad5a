/*
 * Supplies a Material3 color scheme by taking the environment's default scheme with nullability
 * enabled.
 */
package unnamed;

import androidx.compose.material3.ColorScheme;
import java.util.Objects;

public final class ColorSchemeProvider extends ColorSource {
    @Override
    public final ColorScheme resolveColors(ColorContext context) {
        Objects.requireNonNull(context);
        ResolvedColorScheme withNullabilityImpl = context.getEnvironment().getDefaultScheme().withNullabilityImpl(true);
        // A null result is passed to Checks.reportNull(50) and then throws a NullPointerException
        // through throw null.
        if (withNullabilityImpl == null) {
            Checks.reportNull(50);
            throw null;
        }
        return withNullabilityImpl;
    }

    public ColorSchemeProvider(Object source) {
        super(source);
    }
}
