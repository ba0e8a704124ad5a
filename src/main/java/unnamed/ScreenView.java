/*
 * Contract for an authentication-style screen: loading, error and item display, navigation and
 * keyboard calls, plus a StateFlow of state. As a DefaultLifecycleObserver it can also be
 * registered to receive lifecycle callbacks.
 */
package unnamed;
import kotlinx.coroutines.flow.StateFlow;

import androidx.lifecycle.DefaultLifecycleObserver;

public interface ScreenView extends DefaultLifecycleObserver {

    void setLoading(boolean loading);

    void showError(AuthStep authStep);

    void showItems(ru.renritec.performanceanalytics.PerformanceTraceKey abstractMetricKey);

    void onDetach();

    StateFlow getState();

    String getTitle();

    String getSubtitle();

    void submitItem(ru.renritec.performanceanalytics.PerformanceTraceKey abstractMetricKey);

    void hideKeyboard();

    public abstract void onRetry();

    public abstract void onBack();

    void refresh();
}
