/*
 * Forwards analytics calls to an AnalyticsHelper. Setters and logging submit a command to the
 * dispatcher and return without waiting; getters submit an AppInfoCallbackTask whose byte picks
 * the value, then block on a fresh BlockingResult until it is filled or the wait limit passes.
 * Property lists and counts are read from the dispatcher directly, without a submitted task.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Random;

public final class SessionClient implements AnalyticsBridge {
    public final AnalyticsHelper dispatcher;

    public SessionClient(AnalyticsHelper dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final String getAppId() {
        // A new BlockingResult per call keeps concurrent getters from reading each other's answer.
        BlockingResult result = new BlockingResult();
        this.dispatcher.submit(new AppInfoCallbackTask(this.dispatcher, result, (byte) 3));
        return result.awaitString(500L);
    }

    @Override
    public final String getSourceName() {
        BlockingResult result = new BlockingResult();
        this.dispatcher.submit(new AppInfoCallbackTask(this.dispatcher, result, (byte) 4));
        return result.awaitString(500L);
    }

    @Override
    public final void setDefaultParameters(Bundle parameters) {
        this.dispatcher.submit(new SetBundleCommand(this.dispatcher, parameters));
    }

    @Override
    public final void setUserId(String userId) {
        this.dispatcher.submit(new SetFlagCommand(this.dispatcher, userId, (byte) 1));
    }

    /**
     * The last argument passes true to TrackEventCommand for every logged event.
     */
    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        this.dispatcher.submit(new TrackEventCommand(this.dispatcher, origin, name, params, true));
    }

    @Override
    public final void unsetUserProperty(String key) {
        this.dispatcher.submit(new SetFlagCommand(this.dispatcher, key, (byte) 0));
    }

    @Override
    public final long generateEventId() {
        BlockingResult result = new BlockingResult();
        this.dispatcher.submit(new AppInfoCallbackTask(this.dispatcher, result, (byte) 2));
        // When the result yields no Long within the wait, the fallback below makes an id locally.
        Long l = (Long)BlockingResult.getValue(result.await(500L), Long.class);
        if (l == null) {
            long l2 = System.nanoTime() ^ System.currentTimeMillis();
            // The seed mixes nanoTime with wall-clock millis, and the dispatcher's refCount is
            // incremented and added, so two fallback ids made from equal seeds still differ by the
            // counter step.
            return new Random(l2).nextLong() + ++this.dispatcher.refCount;
        }

        return l.longValue();
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        // Read synchronously from the dispatcher; nothing is submitted.
        return this.dispatcher.getIntegerProperty(origin);
    }

    @Override
    public final String getAppInstanceId() {
        BlockingResult blockingResult = new BlockingResult();
        AnalyticsHelper dispatcher = this.dispatcher;
        dispatcher.submit(new AppInfoCallbackTask(dispatcher, blockingResult, (byte) 1));
        // This getter waits only 50 instead of the 500 used by the others.
        return blockingResult.awaitString(50L);
    }

    @Override
    public final String getCurrentScreenName() {
        BlockingResult result = new BlockingResult();
        this.dispatcher.submit(new AppInfoCallbackTask(this.dispatcher, result, (byte) 0));
        return result.awaitString(500L);
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean includeInternal) {
        return this.dispatcher.getUserProperties(origin, name, includeInternal);
    }

    @Override
    public final void setConditionalUserProperty(String base, String value, Bundle params) {
        this.dispatcher.submit(new ConditionalUserPropertyTask(this.dispatcher, base, value, params));
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        return this.dispatcher.getConditionalUserProperties(origin, name);
    }
}
