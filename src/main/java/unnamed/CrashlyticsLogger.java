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
        CoroutineLauncher.launch(this, null, null, new ProfileIdSyncer(this, null), 3);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }

    public final void setUserId(String str) {
        Sentry2 sentry2 = Sentry2.INSTANCE;
        str.getClass();
        by4 crashlytics = null;
        try {
            by4 instance = (by4) FirebaseApp.getInstance().get(by4.class);
            if (instance == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            crashlytics = instance;
        } catch (IllegalStateException e) {
            e.getMessage();
        }
        if (crashlytics != null) {
            g33 core = crashlytics.a;
            ((q43) core.o.a).a(new DispatchRunnable6(core, str, (byte) 8));
        }
        ((PerformanceAnalyticsManager) this.analytics).getClass();
        PerformanceTracer tracer = PerformanceAnalyticsManager.tracer;
        if (tracer != null) {
            tracer.putAttribute("user_id", str);
        }
    }
}
