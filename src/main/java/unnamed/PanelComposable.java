/*
 * Composable lambda taking a Composer and an int of changed flags that draws the title. Variant 0
 * draws it through PanelLabel. Variant 1 and any other value draw it through TextRenderer inside a
 * trace section labelled for a search bar or a text field. Variant 1 and the default variant skip
 * their group when Compose reports no change.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class PanelComposable implements SuspendFunction2 {
    public final byte variant;
    public final String title;

    /**
     * The int argument is ignored; this constructor always sets variant 0.
     */
    public PanelComposable(String str, int i) {
        this.variant = 0;
        this.title = str;
    }

    public PanelComposable(byte variant, String str) {
        this.variant = variant;
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        boolean z = false;
        switch (this.variant) {
            case 0:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The incoming flags are only null-checked; PanelLabel receives the mask from
                // updateChangedFlags(1) instead.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                PanelLabel.render(this.title, composer2, changed);
                return unit;
            case 1:
                Composer composer22 = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // Low two bits equal to 2 mean no change, so z is false and shouldExecute may skip
                // unless bit 0 is set. Flags 2 give z=false, i=0; flags 3 give z=true, i=1.
                if ((iIntValue & 3) != 2) {
                    z = true;
                }
                int i = iIntValue & 1;
                Composer composerImpl = (Composer) composer22;
                if (composerImpl.shouldExecute(z, i)) {
                    // Tracing calls are paired, so traceEventEnd runs only when the start ran
                    // under the same check.
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.devKit.PanelSearchBar.<anonymous> (PanelSearchBar.kt:101)");
                    }
                    TextRenderer.render(this.title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131070);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    // Skipping must still close the group so the composer stays in step with the
                    // recorded composition.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer23 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                // Same skip test as variant 1, applied to the text field label.
                if ((iIntValue2 & 3) != 2) {
                    z = true;
                }
                int i2 = iIntValue2 & 1;
                Composer composerImpl2 = (Composer) composer23;
                if (composerImpl2.shouldExecute(z, i2)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.devKit.PanelTextField.<anonymous>.<anonymous> (PanelTextField.kt:69)");
                    }
                    TextRenderer.render(this.title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl2, 0, 0, 131070);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
