/*
 * Segment analytics enrichment plugin that rewrites each event's timestamp using a shared clock
 * offset. execute adds the offset from PinnedChannelVideoResponseCompanion.timeOffset to the
 * device time, formats the sum as an ISO-8601 UTC string with milliseconds and stores it on the
 * event. It also records the offset in the event context under _timedelta. setup and update use
 * the library's default behaviour.
 */
package unnamed;

import com.segment.analytics.kotlin.core.Analytics;
import com.segment.analytics.kotlin.core.BaseEvent;
import com.segment.analytics.kotlin.core.Settings;
import com.segment.analytics.kotlin.core.platform.Plugin;
import com.segment.analytics.kotlin.core.utilities.EventTransformer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;

public final class TimestampEnrichmentPlugin implements Plugin {

    @Override
    public final Type getType() {
        return type;
    }

    @Override
    public final Analytics getAnalytics() {
        Analytics analytics = this.analytics;
        if (analytics != null) {
            return analytics;
        }
        // Reading analytics before it has been assigned throws here instead of returning null.
        RuntimeChecks.throwUninitializedProperty("analytics");
        throw null;
    }

    @Override
    public final void setup(Analytics analytics) {
        Plugin.DefaultImpls.setup(this, analytics);
    }

    @Override
    public final void update(Settings settings, UpdateType updateType) {
        Plugin.DefaultImpls.update(this, settings, updateType);
    }

    @Override
    public final BaseEvent execute(BaseEvent baseEvent) {
        BaseEvent trackEvent;

        AtomicLong atomicLong = PinnedChannelVideoResponseCompanion.timeOffset;
        long currentTimeMillis = System.currentTimeMillis();

        // Example: a device time of 1,000,000 ms and an offset of 1,500 ms give the instant
        // 1,001,500 ms.
        long longValue = currentTimeMillis + atomicLong.get();
        // A new formatter is built for each event, because SimpleDateFormat is not thread-safe and
        // a shared one would need locking.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        simpleDateFormat.setTimeZone(timeZone);
        baseEvent.setTimestamp(simpleDateFormat.format(new Date(longValue)));
        trackEvent = baseEvent;

        // The context value comes from a second read of the offset, not from the value added
        // above.
        EventTransformer.putInContext(trackEvent, "_timedelta", Long.valueOf(atomicLong.get()));

        return trackEvent;
    }

    @Override
    public final void setAnalytics(Analytics analytics) {
        this.analytics = analytics;
    }

    public final Type type = Type.Enrichment;
    public Analytics analytics;
}
