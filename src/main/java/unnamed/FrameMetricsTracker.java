/*
 * Measures frame rendering per fragment screen and reports the result as one analytics event.
 * startTracking builds a FragmentFrameTracker, attaches its FrameMetricsAggregator to the activity
 * and stores it in activeTrackers under the fragment's name. stopTracking must then be called with
 * the same fragment: it takes the collected duration histogram, counts total, slow and frozen
 * frames, detaches the aggregator, logs the figures and drops the entry. Starting again under a
 * name that is already tracked replaces the earlier tracker.
 */
package unnamed;

import android.util.SparseIntArray;

import androidx.core.app.FrameMetricsAggregator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class FrameMetricsTracker {
    /**
     * Keyed by fragment name, so fragments with the same name share one slot.
     */
    public static final ConcurrentHashMap activeTrackers = new ConcurrentHashMap();

    public static void startTracking(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        // A fragment without an activity is not tracked.
        if (activity == null) {
            return;
        }
        String fragmentName = FragmentNames.nameOf(fragment);
        FragmentFrameTracker tracker = new FragmentFrameTracker(activity, fragmentName);
        boolean enabled = tracker.enabled;
        // Disabled trackers are neither attached nor stored, so stopTracking later finds nothing
        // for them.
        if (enabled) {
            if (enabled) {
                FrameMetricsAggregator aggregator = tracker.aggregator;
                if (aggregator != null) {
                    aggregator.add(activity);
                }
            }
            activeTrackers.put(fragmentName, tracker);
        }
    }

    public static void stopTracking(Fragment fragment, Map params) {
        String fragmentName = FragmentNames.nameOf(fragment);
        FragmentFrameTracker tracker = (FragmentFrameTracker) activeTrackers.get(fragmentName);
        // Calls for an unknown or disabled tracker do nothing.
        if (tracker != null && tracker.enabled) {
            FrameMetricsAggregator aggregator = tracker.aggregator;
            SparseIntArray[] frameMetrics = null;
            if (aggregator != null) {
                FrameMetricsStore store = aggregator.mInstance;
                frameMetrics = (SparseIntArray[]) store.metrics;
                // Swapping in a fresh empty array hands the collected data to this method and
                // restarts collection from nothing.
                store.metrics = new SparseIntArray[9];
            }
            ArrayList slowFrameDurations = new ArrayList();
            ArrayList frozenFrameDurations = new ArrayList();
            int totalFrames = 0;
            int slowFrames = 0;
            int frozenFrames = 0;
            if (frameMetrics != null) {
                // Only slot 0 is read; each key is a frame duration and its value is the number of
                // frames with that duration.
                SparseIntArray durations = (SparseIntArray) ArrayUtils.getOrNull(0, frameMetrics);
                if (durations != null) {
                    int size = durations.size();
                    for (int i = 0; i < size; i++) {
                        int keyAt = durations.keyAt(i);
                        int valueAt = durations.valueAt(i);
                        totalFrames += valueAt;
                        // Frames above 700 ms count as frozen, above 16 ms as slow.
                        if (keyAt > 700) {
                            frozenFrames += valueAt;
                            frozenFrameDurations.add(Integer.valueOf(keyAt));
                        } else if (keyAt > 16) {
                            slowFrames += valueAt;
                            slowFrameDurations.add(Integer.valueOf(keyAt));
                        }
                    }
                }
            }
            HashMap result = null;
            if (totalFrames != 0 || slowFrames != 0 || frozenFrames != 0) {
                HashMap metrics = new HashMap();
                // Each list holds each distinct duration once, not weighted by its frame count, so
                // the quantiles are taken over distinct durations; the pair's first value is
                // stored as q50 and its second as q90.
                if (!slowFrameDurations.isEmpty()) {
                    EventParam eventParam = FragmentFrameTracker.quantiles(slowFrameDurations);
                    long longValue = ((Number) eventParam.getFirst()).longValue();
                    long longValue2 = ((Number) eventParam.getSecond()).longValue();
                    metrics.put("slow_frame_q50", Long.valueOf(longValue));
                    metrics.put("slow_frame_q90", Long.valueOf(longValue2));
                }
                if (!frozenFrameDurations.isEmpty()) {
                    EventParam eventParam2 = FragmentFrameTracker.quantiles(frozenFrameDurations);
                    long longValue3 = ((Number) eventParam2.getFirst()).longValue();
                    long longValue4 = ((Number) eventParam2.getSecond()).longValue();
                    metrics.put("frozen_frame_q50", Long.valueOf(longValue3));
                    metrics.put("frozen_frame_q90", Long.valueOf(longValue4));
                }
                metrics.put("slow_frames_count", Long.valueOf(slowFrames));
                metrics.put("total_frames_count", Long.valueOf(totalFrames));
                metrics.put("frozen_frames_count", Long.valueOf(frozenFrames));
                // Percentages are truncated; for example, 3 slow frames out of 120 give 100/120*3
                // = 2.5, which is stored as 2.
                metrics.put("slow_frames", Long.valueOf(slowFrames > 0 ? (long) (100.0d / totalFrames * slowFrames) : 0L));
                metrics.put("frozen_frames", Long.valueOf(frozenFrames > 0 ? (long) (100.0d / totalFrames * frozenFrames) : 0L));
                result = metrics;
            }
            if (aggregator != null) {
                try {
                    // Failures while detaching are ignored, so the event is still logged and the
                    // entry removed.
                    aggregator.remove(tracker.activity);
                } catch (Exception unused) {
                }
            }
            if (result != null) {
                AnalyticsDelegate.logEvent((AnalyticsDelegate) tracker.analytics.getValue(), new ScreenName(tracker.screenName), 0L, result, params, 2);
            }
            activeTrackers.remove(fragmentName);
        }
    }
}
