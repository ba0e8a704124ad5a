/*
 * Sends analytics events to AppMetrica and sets the library up when activated. reportEvent
 * flattens an event's fixed fields, its own params and the call's extra params into one map, drops
 * null values, and sends the map through a lazily built reporter. When that reporter is null, it
 * sends through the static AppMetrica API instead. activate configures and starts the library,
 * asks for the device id hash through a receiver that holds this object, and hooks activity
 * tracking onto the application.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;
import io.appmetrica.analytics.IReporter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class AppMetricaReporter implements AnalyticsSink
{
    /**
     * Not assigned in this file; any value comes from other code that holds this instance.
     */
    public String deviceId;
    public final Context context;
    /**
     * Compared in activate against RandomSource.DEFAULT.nextDouble() to decide whether ANR
     * monitoring and crash reporting are switched on.
     */
    public final double sampleRate;
    public final String apiKey;
    public final SynchronizedLazy lazyReporter;

    public AppMetricaReporter(final Context context, final double sampleRate, final String s) {
        this.context = context;
        this.sampleRate = sampleRate;
        this.apiKey = s;
        // The reporter is not built here; ServiceFactory2 receives this instance and is used only
        // when the lazy value is first read in reportEvent.
        this.lazyReporter = new SynchronizedLazy(new ServiceFactory2(this));
    }

    @Override
    public final void reportEvent(final AnalyticsEvent3 event, final EventParam[] array) {
        // The seven fixed fields go in first, then the event's own params, then the extra array,
        // and the map is built from that sequence.
        final PathData pathData = new PathData(9);
        final String eventName = event.getEventName();
        pathData.addRaw(new EventParam("event_name", eventName));
        pathData.addRaw(new EventParam("event_group", event.getEventGroup()));
        pathData.addRaw(new EventParam("event_category", event.getEventCategory()));
        pathData.addRaw(new EventParam("event_action", event.getEventAction()));
        pathData.addRaw(new EventParam("event_label", event.getEventLabel()));
        pathData.addRaw(new EventParam("event_context", event.getEventContext()));
        pathData.addRaw(new EventParam("screen_name", event.getScreenName()));
        pathData.addItems(event.getParams());
        pathData.addItems(array);
        final ArrayList commands = pathData.commands;
        final Map operator = MapUtils2.mapOf((EventParam[])commands.toArray(new EventParam[commands.size()]));
        // Only non-null values are copied, so an absent label, context or screen name is left out
        // of the sent attributes; LinkedHashMap keeps the iteration order of the source map.
        final Map obj = new LinkedHashMap();
        for (final Map.Entry entry : (Set<Map.Entry>)operator.entrySet()) {
            if (entry.getValue() != null) {
                obj.put(entry.getKey(), entry.getValue());
            }
        }
        // The static AppMetrica.reportEvent is the fallback when the lazy value yields no
        // reporter.
        final IReporter iReporter = (IReporter)this.lazyReporter.getValue();
        if (iReporter != null) {
            iReporter.reportEvent(eventName, obj);
        }
        else {
            AppMetrica.reportEvent(eventName, obj);
        }
    }

    @Override
    public final void activate() {
        // One draw decides both ANR monitoring and crash reporting, so they are always on or off
        // together.
        final boolean b = RandomSource.DEFAULT.nextDouble() < this.sampleRate;
        final AppMetricaConfig build = AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").withSessionTimeout(600).withAnrMonitoring(b).withCrashReporting(b).build();
        final Context context = this.context;
        AppMetrica.activate(context, build);
        // The startup parameter result is delivered to a StartupParamsReceiver built with this
        // reporter.
        AppMetrica.requestStartupParams(context, new StartupParamsReceiver(this), DelayHelper2.listOf("appmetrica_device_id_hash"));
        // Auto tracking and the lifecycle callback are added only when the application context is
        // an Application; otherwise both steps are skipped.
        Object applicationContext = context.getApplicationContext();
        Object o = null;
        if (applicationContext instanceof Application) {
            applicationContext = (Application)applicationContext;
        }
        else {
            applicationContext = null;
        }
        if (applicationContext != null) {
            AppMetrica.enableActivityAutoTracking((Application)applicationContext);
        }
        applicationContext = context.getApplicationContext();
        if (applicationContext instanceof Application) {
            applicationContext = (Application)applicationContext;
        }
        else {
            applicationContext = o;
        }
        if (applicationContext != null) {
            ((Application)applicationContext).registerActivityLifecycleCallbacks(new ActivityTracker(this));
        }
    }
}
