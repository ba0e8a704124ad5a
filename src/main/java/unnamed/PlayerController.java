/*
 * Adds to ResultCallbacks a suspending request by action id, a state lookup per scope id, a route
 * Flow, a listener and reset.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import android.os.Bundle;

public interface PlayerController extends ResultCallbacks {
    Object requestData(String actionId, Bundle args, Continuation continuation);

    Resolvable observeState(Bundle bundle, String scopeId);

    void setListener(ConnectionHolder listener);

    Flow currentRoute();

    void reset();
}
