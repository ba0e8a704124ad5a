/*
 * Action contract whose defaults report enabled, not expanded and not selected. Implementers
 * supply only onAction, which receives a Compose semantics receiver to fill in.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public interface ContentAction extends BaseAction {

        default boolean isEnabled() {
            return true;
        }

        default boolean isExpanded() {
            return false;
        }

        default boolean isSelected() {
            return false;
        }

        void onAction(SemanticsPropertyReceiver contentBuilder);
}
