/*
 * Turns analytics events into flat string maps and hands each map, with an event name, to an
 * EventReportingJob launched on the tracker's own coroutine scope. That scope runs on the IO
 * dispatcher limited to parallelism 1, so no two reporting jobs run at the same time. trackEvent
 * adds session and page-load fields to the event's own parameters. trackNamed copies a caller's
 * map in key order. findTracker picks an entry from the injected tracker set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CompletableJob;

public abstract class AnalyticsTracker2 {
    public final Set trackers;
    public final SessionHolder session;
    public final PageLoadTracker pageLoadTracker;
    public final ArrayList pendingEvents;
    public final kotlinx.coroutines.CoroutineScope scope;

    public AnalyticsTracker2(Set set, SessionHolder sessionHolder, PageLoadTracker pageLoadTracker) {
        this.trackers = set;
        this.session = sessionHolder;
        this.pageLoadTracker = pageLoadTracker;
        this.pendingEvents = new ArrayList();
        CompletableJob neverRetryPolicy = CoroutineLauncher.newJob();
        CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
        this.scope = CoroutineScopeKt.CoroutineScope(neverRetryPolicy.plus(Dispatchers.getIO().limitedParallelism(1, null)));
        UUID.randomUUID().toString();
    }

    /**
     * Puts are made in order into a LinkedHashMap, so an event parameter keyed action or cid
     * overwrites the value set earlier. Parameters whose value is null are left out.
     */
    public static void trackEvent(AnalyticsTracker2 analyticsTracker2, AnalyticsEvent event) {
        Map map = new LinkedHashMap();
        analyticsTracker2.getClass();
        String action = (String)event.action;
        if (action != null) {
            map.put("action", action);
        }
        // The session is cast to DependencyHolder to read the cid from its options, and user_id is
        // always sent as an empty string.
        map.put("cid", ((DependencyHolder)analyticsTracker2.session).options.cid);
        map.put("user_id", "");
        // The page-load count is turned into a string when the event is tracked, not when the job
        // later runs.
        map.put("pageload_id", String.valueOf(analyticsTracker2.pageLoadTracker.pageLoadCount));
        for (EventParam param : (EventParam[])event.params) {
            Object value = param.value();
            if (value != null) {
                map.put(param.key(), value.toString());
            }
        }
        String name = event.name();
        CoroutineLauncher.launch(analyticsTracker2.scope, null, null, new EventReportingJob(analyticsTracker2, name, map, null), 3);
    }

    public static void trackNamed(AnalyticsTracker2 analyticsTracker2, String name, Map map) {
        name.getClass();
        // A TreeMap sorts entries by key whatever the order of the caller's map, and a null key in
        // the input throws NullPointerException.
        TreeMap treeMap = new TreeMap();
        treeMap.putAll(map);
        // An empty input still yields one entry, name mapped to the event name, so the job never
        // receives an empty map.
        if (treeMap.size() == 0) {
            treeMap.put("name", name);
        }
        CoroutineLauncher.launch(analyticsTracker2.scope, null, null, new EventReportingJob(analyticsTracker2, name, treeMap, null), 3);
    }

    public final WsType findTracker(TrackerKind kind) {
        for (Object object : this.trackers) {
            ((AppMetricaTracker)(WsType)object).getClass();
            // The test depends only on kind. For YandexAppMetrica the first element iterated is
            // returned, for any other kind null. Every element visited is cast to
            // AppMetricaTracker first.
            if (TrackerKind.YandexAppMetrica != kind) continue;
            return (WsType)object;
        }
        return null;
    }
}
