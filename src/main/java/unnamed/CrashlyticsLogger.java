/*
 * Passes a user id to crash reporting and performance tracing, and acts as its own coroutine scope
 * built from DefaultValues.defaultOptions. The constructor at once launches a ProfileIdSyncer in
 * that scope. setUserId sets the id on the FirebaseCrashlytics component when it can be obtained.
 * It also puts the id as a "user_id" attribute on the current performance Trace when one exists.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import com.google.firebase.FirebaseApp;
import ru.renritec.performanceanalytics.PerformanceAnalyticsManager;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

public final class CrashlyticsLogger implements UserIdSink, CoroutineScope {
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(DefaultValues.defaultOptions);
    public final AnalyticsComponent component;
    public final AnalyticsDelegate analytics;
    public final String userTag;

    public CrashlyticsLogger(AnalyticsComponent component, AnalyticsDelegate analytics, String userTag) {
        this.component = component;
        this.analytics = analytics;
        this.userTag = userTag;
        // Launched during construction, so the syncer may run before the constructor's caller
        // holds the reference.
        CoroutineLauncher.launch(this, null, null, new ProfileIdSyncer(this, null), 3);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }

    public final void setUserId(String str) {
        Sentry2 sentry2 = Sentry2.INSTANCE;
        str.getClass();
        com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics = null;
        try {
            // When there is no default FirebaseApp, getInstance throws IllegalStateException,
            // which is caught so the Crashlytics step is skipped. A missing component throws a
            // NullPointerException that is not caught here.
            com.google.firebase.crashlytics.FirebaseCrashlytics instance = (com.google.firebase.crashlytics.FirebaseCrashlytics) FirebaseApp.getInstance().get(com.google.firebase.crashlytics.FirebaseCrashlytics.class);
            if (instance == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            crashlytics = instance;
        } catch (IllegalStateException e) {
            e.getMessage();
        }
        if (crashlytics != null) {
            crashlytics.setUserId(str);
        }
        ((PerformanceAnalyticsManager) this.analytics).getClass();
        com.google.firebase.perf.metrics.Trace tracer = PerformanceAnalyticsManager.getTrace();
        if (tracer != null) {
            tracer.putAttribute("user_id", str);
        }
    }
}
