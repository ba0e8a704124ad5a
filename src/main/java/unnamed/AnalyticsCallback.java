/*
 * Runs when an asynchronous step reports a Boolean: on true it copies the stored proto, writes the
 * source's name into two fields and its timestamp if one is set, and wraps the result in an Event
 * whose priority follows the source's priority code. It then logs the event and hands it to the
 * source's sink. A false result does nothing.
 */
package unnamed;

import com.google.android.datatransport.Priority;

public final class AnalyticsCallback implements SuccessCallback {
    public final AnalyticsSource source;
    public final EventProto proto;
    public final short eventCode;

    public AnalyticsCallback(AnalyticsSource analyticsSource, EventProto eventProto, int eventCode) {
        this.source = analyticsSource;
        this.proto = eventProto;
        // The int is narrowed to 16 bits, so 70000 is stored as 4464.
        this.eventCode = (short) eventCode;
    }

    @Override
    public final void onSuccess(Object result) {
        // A null result fails on unboxing, and a non-Boolean one fails with ClassCastException.
        if ((Boolean) result) {
            MessageBuilder builder = EventProto.toBuilder(this.proto);
            AnalyticsSource analyticsSource = this.source;
            String sourceName = analyticsSource.sourceName;
            builder.ensureMutable();
            EventProto.setSourceName((EventProto) builder.instance, sourceName);
            builder.ensureMutable();
            EventProto.setSourceId((EventProto) builder.instance, sourceName);
            Long timestamp = analyticsSource.timestamp;
            if (timestamp != null) {
                // The cast keeps only the low 32 bits of the long.
                int value = (int) timestamp.longValue();
                builder.ensureMutable();
                EventProto.setValue((EventProto) builder.instance, value);
            }
            EventProto build = (EventProto) builder.build();
            int priorityCode = analyticsSource.priorityCode;
            // Priority code 1 selects VERY_LOW and 2 selects DEFAULT; any other nonzero code
            // leaves event null.
            int priorityIndex = priorityCode - 1;
            Event event = null;
            if (priorityCode == 0) {
                throw null;
            }
            // Both branches send the stored code minus one, so an eventCode of 5 becomes Event
            // code 4.
            int code = this.eventCode;
            if (priorityIndex != 0) {
                if (priorityIndex == 1) {
                    code--;
                    event = new Event(code, build, Priority.DEFAULT, null);
                }
            } else {
                code--;
                event = new Event(code, build, Priority.VERY_LOW, null);
            }
            AnalyticsSource.LOGGER.log("analytics event: %s", event);
            RuntimeExceptionsKt.checkNotNull(event);
            EventSink eventSink = analyticsSource.sink;
            // With no sink the event is only logged.
            if (eventSink != null) {
                eventSink.send(event, new ExceptionThrower((byte) 11));
            }
        }
    }
}
