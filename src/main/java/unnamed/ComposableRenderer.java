/*
 * Component contract: expose state as a StateFlow and render content in Compose with a modifier,
 * composer and changed-bits mask.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlinx.coroutines.flow.StateFlow;

public interface ComposableRenderer extends ContentComponent {
    StateFlow getState();

    void renderContent(Modifier combinable, Composer composer2, int i10);
}
