/*
 * Composable modifier factory that takes a modifier, a composer and a change mask. Inside its own
 * composer group, it remembers a ColorScheme across recompositions. It applies the stored
 * indication through FlowTransforms.applyOptional, starting from Modifier.Companion. It then
 * appends a ModifierNodeElement2 built from the stored enabled flag, role flag, interaction source
 * and click action. Tracing events wrap the work only while a trace is in progress.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ClickableWithIndication implements Function3 {
    public final PresenterFactory indication;
    public final boolean enabled;
    public final boolean reportRole;
    public final InteractionSource interactionSource;
    public final NoArgAction onClick;

    public ClickableWithIndication(PresenterFactory presenterFactory, boolean z, boolean z2, InteractionSource interactionSource, NoArgAction noArgAction) {
        this.indication = presenterFactory;
        this.enabled = z;
        this.reportRole = z2;
        this.interactionSource = interactionSource;
        this.onClick = noArgAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColorScheme colorScheme;
        Combinable modifierE;
        Combinable combinable = (Combinable) obj;
        Composer2 composer2 = (Composer2) obj2;
        ((Number) obj3).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer2;
        // This group must be closed by the endGroup call before returning; the integer key
        // identifies the group to the composer.
        composerImpl.startGroup(-1525724089);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("androidx.compose.foundation.clickableWithIndicationIfNeeded.<anonymous> (Clickable.kt:634)");
        }
        // rememberedValue returns the Empty sentinel on first composition, so the cast in the else
        // branch only sees a value stored earlier.
        Object remembered = composerImpl.rememberedValue();
        // Create and remember the value on first composition.
        if (remembered == Composer.Companion.getEmpty()) {
            colorScheme = (ColorScheme) ColorSchemeFactory.rememberNew(composerImpl);
        } else {
            colorScheme = (ColorScheme) remembered;
        }
        modifierE = FlowTransforms.applyOptional(Modifier.Companion, colorScheme, indication);
        // The node element receives null in its third slot; the other arguments come straight from
        // the constructor fields.
        combinable = modifierE.combine(new ModifierNodeElement2(enabled, colorScheme, null, reportRole, interactionSource, onClick));
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        composerImpl.endGroup(false);
        return combinable;
    }
}
