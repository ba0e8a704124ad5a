/*
 * Supplies typography tokens to Compose code through a composition key. getTokensTypography reads
 * the value for tokensTypographyKey from the current composer, and wraps the read in trace start
 * and end events only while tracing is in progress.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public abstract class TypographyTokens {
    public static final ComposeStateFactory tokensTypographyKey;

    static {
        ServiceFactory2 serviceFactory = new ServiceFactory2((byte) 7);
        tokensTypographyKey = new ComposeStateFactory(serviceFactory, (byte) 1);
    }

    public static final TypographyTokens2 getTokensTypography(Composer composer) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-tokensTypography> (TypographyTokens.kt:149)");
        }
        ComposeStateFactory tokens = TypographyTokens.tokensTypographyKey;
        // The composer must be a ComposerImpl; the cast fails for any other Composer.
        TypographyTokens2 typographyTokens = (TypographyTokens2) ((ComposerImpl) composer).consume(tokens);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return typographyTokens;
    }
}
