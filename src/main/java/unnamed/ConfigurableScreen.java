/*
 * A SelectionNode whose applyConfiguration override writes the isExpanded flag to the semantics
 * receiver through ContentUtils.applyExpanded, without calling the superclass version.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class ConfigurableScreen extends SelectionNode {
    /**
     * Read each time the configuration is applied.
     */
    public boolean isExpanded;

    @Override
    public final void applyConfiguration(SemanticsPropertyReceiver builder) {
        ContentUtils.applyExpanded(builder, this.isExpanded);
    }

    public ConfigurableScreen(InteractionTracker interactionTracker, PresenterFactory presenterFactory, boolean z, boolean z2, String str, NodeRole nodeRole, NoArgAction noArgAction) {
        super(interactionTracker, presenterFactory, z, z2, str, nodeRole, noArgAction);
    }
}
