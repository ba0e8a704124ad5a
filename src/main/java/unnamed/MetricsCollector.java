/*
 * Tracks named metrics and their segments in memory, then hands each finished metric to a
 * coroutine for submission. The constructor wires the parser's four handlers to startMetric,
 * finishMetric, startSegment and finishSegment. A metric stays in metricsByName from startMetric
 * until finishMetric or cancelMetric removes it. Segments and attributes for a name that is not
 * running are ignored. Every entry point returns at once while enabledState holds false.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.os.SystemClock;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import ru.renritec.compositemetrics.internal.CompositeMetricSubmitter;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

public final class MetricsCollector implements MetricsSink {
    public final NetworkMetricsReporter config;
    public final Binder2 sender;
    public final UrlSourceFilter repository;
    /**
     * Running metrics keyed by request name. There is at most one record per name, since
     * startMetric replaces any earlier one.
     */
    public final ConcurrentHashMap<String, MetricRecord> metricsByName;
    public final CoroutineScope scope;
    /**
     * Starts as null, which isPaused treats as running. Only an explicit false pauses the
     * collector.
     */
    public final MutableStateFlow enabledState;

    public final ValueSource2 onStop;
    public final ValueSource2 onStart;

    public final boolean isPaused() {
        return Objects2.areEqual(this.enabledState.getValue(), Boolean.FALSE);
    }

    @Override
    public final void startSegment(BaseTraceSegment event) {

        if (this.isPaused()) {

            return;
        }
        else {

            // A segment marked appliesToAll is added to every running metric. Any other segment
            // goes only to the metric named by event.metricName and is dropped if that metric is
            // not running.
            if (event.appliesToAll) {

                ConcurrentHashMap<String, MetricRecord> source = this.metricsByName;
                Set<String> keys = (Set)source.keySet();
                // Each value is looked up again and null-checked, because a concurrent finish or
                // cancel can remove a key between reading the key set and the get.
                Iterator<String> iterator = ((Iterable)keys).iterator();
                while (iterator.hasNext()) {

                    String key = iterator.next();
                    MetricRecord value = source.get(key);

                    if (value != null){

                        value.addSegment(event, this.onStop);
                    }
                }
            }
            else {

                MetricRecord valueOrNull = this.metricsByName.get(event.metricName);
                if (valueOrNull == null) {

                    return;
                }

                valueOrNull.addSegment(event, this.onStop);
            }
        }
    }

    @Override
    public final void cancelMetric(MetricsStartRequest request) {

        if (this.isPaused()) {

            return;
        }
        // Cancelling drops the record without submitting it. An unknown name is a no-op.
        this.metricsByName.remove(request.name);
    }

    @Override
    public final void finishMetric(MetricsStartRequest request) {

        if (this.isPaused()) {

            return;
        }

        // The record is removed before anything is computed, so a second finish for the same name
        // finds nothing and returns. Each record is therefore submitted at most once.
        MetricRecord data = this.metricsByName.remove(request.name);
        if (data == null){

            return;
        }

        long currentTimeMillis = System.currentTimeMillis();
        long realtime = SystemClock.elapsedRealtime();
        // The duration uses the monotonic elapsedRealtime clock. For example, a start at realtime
        // 5000 and a finish at 7500 give 2500 ms, while currentTimeMillis records the wall-clock
        // end.
        long durationMillis = realtime - data.startRealtime;
        // The finish request's tags are laid over the tags gathered while the metric ran, so a
        // finish tag overrides an earlier tag with the same key.
        LinkedHashMap postTags = MapUtils2.plus(data.tags, request.tags);

        MetricRecord result = MetricRecord.copy$default(
                data, currentTimeMillis, durationMillis, postTags, null, 143
        );

        // Segments that were never finished are dropped before submitting.
        ConcurrentHashMap<String, MetricEntry> entries = result.segments;
        Set<String> keys = (Set)entries.keySet();
        Iterator<String> it = ((Iterable)keys).iterator();
        while (it.hasNext()) {

            String key = it.next();
            MetricEntry entry = entries.get(key);

            if (entry != null){

                long endTime = entry.endTimeMillis;
                if (endTime == 0L){

                    entries.remove(key);
                }
            }
        }

        // Submission runs in the collector's own scope, so finishMetric does not wait for it. The
        // submitter receives both the trimmed result and the record as it was removed.
        CoroutineLauncher.launch(this.scope, null, null,
                (scope, continuation) -> new CompositeMetricSubmitter(this, result, request, data).submit((kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * Closes one segment of one metric. It acts only on a segment that exists and still has
     * endTimeMillis 0, so a repeated finish keeps the first end time and duration. The entry is
     * replaced, not mutated: the new entry carries the end time, the duration since its start
     * realtime and the merged tags.
     */
    public final void updateMetric(MetricRecord data, BaseTraceSegment segment) {

        MetricEntry entry = (MetricEntry) data.segments.get(segment.getKey());
        if (entry == null){

            return;
        }
        if (entry.endTimeMillis != 0L){

            return;
        }

        Map mapContainer = data.segments;
        String key = segment.getKey();
        Map tags = segment.tags;

        long currentTimeMillis = System.currentTimeMillis();
        long durationMillis = SystemClock.elapsedRealtime() - entry.startRealtime;
        LinkedHashMap mergedTags = MapUtils2.plus(entry.tags, tags);

        MetricEntry newEntry = new MetricEntry(
                entry.name, entry.kind, entry.startTimeMillis, entry.startRealtime, currentTimeMillis, durationMillis, entry.mode, mergedTags
        );

        mapContainer.put(key, newEntry);
    }

    @Override
    public final void finishSegment(BaseTraceSegment event) {

        if (this.isPaused()) {

            return;
        }
        // As in startSegment, appliesToAll ends the segment under every running metric, and
        // updateMetric checks each one separately.
        if (event.appliesToAll) {

            ConcurrentHashMap<String, MetricRecord> source = this.metricsByName;
            Set<Map.Entry<String, MetricRecord>> entries = (Set)source.entrySet();
            Iterator<Map.Entry<String, MetricRecord>> iterator = ((Iterable)entries).iterator();
            while (iterator.hasNext()) {

                Map.Entry<String, MetricRecord> mapItem = iterator.next();
                this.updateMetric((MetricRecord)mapItem.getValue(), (BaseTraceSegment)event);
            }
        }
        else {

            MetricRecord foundElement = this.metricsByName.get(event.metricName);
            if (foundElement == null) {

                return;
            }

            this.updateMetric(foundElement, (BaseTraceSegment)event);
        }
    }

    /**
     * The attribute's tags are merged into the running metric of its name (a later tag under the
     * same key wins); with no such metric running nothing is kept.
     */
    @Override
    public final void putAttribute(MetricAttribute attribute) {

        if (this.isPaused()) {

            return;
        }
        this.metricsByName.computeIfPresent(attribute.metricName, (name, data) ->
                MetricRecord.copy$default(data, 0L, 0L, MapUtils2.plus(data.tags, attribute.tags), null, 48));
    }

    @Override
    public final void startMetric(MetricsStartRequest request) {

        if (this.isPaused()) {

            return;
        }
        // Restarting a running name discards the old record together with its segments. The
        // compute below ignores the previous value and always builds a new record.
        this.metricsByName.remove(request.name);

        ConcurrentHashMap source = this.metricsByName;
        source.compute(request.name, (key, previous) -> {
            ((String) key).getClass();
            // The start is stamped on both clocks: wall-clock time and elapsedRealtime, which
            // finishMetric and updateMetric subtract to get durations.
            return new MetricRecord(StringBuildersKt.randomUuid(), request.name, System.currentTimeMillis(),
                    SystemClock.elapsedRealtime(), 0L, 0L, request.tags, new ConcurrentHashMap<>());
        });
    }

    public MetricsCollector(
            NetworkMetricsReporter config,
            Binder2 sender,
            UrlSourceFilter repository,
            kotlin.coroutines.CoroutineContext context,
            Parser source,
            ValueSource2 onStart,
            ValueSource2 onStop
    ) {

        this.config = config;
        this.sender = sender;
        this.repository = repository;
        this.onStart = onStart;
        this.onStop = onStop;

        this.metricsByName = new ConcurrentHashMap();
        this.scope = CoroutineScopeKt.CoroutineScope(context);

        this.enabledState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

        // This runs asynchronously in the collector's scope, and the handler wiring below does not
        // wait for it.
        CoroutineLauncher.launch(
                this.scope,
                null,
                null,
                (scope, continuation) -> ClearCacheIfFalseSuspendKt.clearCacheIfFalseSuspend(this, (kotlin.coroutines.Continuation) continuation),
                3
        );

        // Starts and finishes of metrics and segments are forwarded to this collector.
        source.startHandler = request -> { startMetric(request); return kotlin.Unit.INSTANCE; };
        source.segmentStartHandler = event -> { startSegment(event); return kotlin.Unit.INSTANCE; };
        source.finishHandler = request -> { finishMetric(request); return kotlin.Unit.INSTANCE; };
        source.segmentFinishHandler = event -> { finishSegment(event); return kotlin.Unit.INSTANCE; };
    }
}
