/*
 * Supplies the corner radius scale to Compose code. CornerRadiusKey is built once from a
 * ValueSupplier, and getCornerRadius reads the value the composer currently provides for that key.
 * Trace start and end events are emitted only while tracing is in progress.
 */
package unnamed;

import androidx.compose.runtime.ComposerImpl;

public abstract class TvCornerRadiusTokens {
    public static final ComposeStateFactory CornerRadiusKey;

    static {
        ValueSupplier supplier = new ValueSupplier((byte) 26);
        CornerRadiusKey = new ComposeStateFactory(supplier, (byte) 1);
    }


    public static final CornerRadiusScale getCornerRadius(ComposerImpl composer) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-cornerRadius> (TvNewCornerRadius.kt:30)");
        }
        ComposeStateFactory key = CornerRadiusKey;
        Object consumed = ((ComposerImpl) composer).consume(key);
        CornerRadiusScale result = (CornerRadiusScale) consumed;
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return result;
    }



}
