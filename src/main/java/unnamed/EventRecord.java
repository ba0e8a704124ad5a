/*
 * Message type with a source, a timestamp, a priority and five repeated lists. The static setters
 * assign a field and set its presence bit. Each add* helper swaps a non-mutable list for a mutable
 * copy before appending. A single default instance, registered in the static initializer, serves
 * as the prototype for builders, and dynamicMethod dispatches generic operations by an integer
 * code.
 */
package unnamed;

import java.util.ArrayList;

public final class EventRecord extends GeneratedMessage {
    private static final EventRecord DEFAULT_INSTANCE;
    /**
     * Presence bits set by the setters shown: 1 for source, 2 for timestamp and 8 for priority.
     */
    private int bitField;
    private EventSource source;
    /**
     * Every list starts as ArrayMessageList.EMPTY and is replaced by a mutable copy on the first
     * add.
     */
    private MessageList events = ArrayMessageList.EMPTY;
    private long timestamp;
    private int reserved;
    private int priority;
    private MessageList impressions = ArrayMessageList.EMPTY;
    private MessageList clicks = ArrayMessageList.EMPTY;
    private MessageList views = ArrayMessageList.EMPTY;
    private MessageList errors = ArrayMessageList.EMPTY;

    static {
        // Creates and registers the default instance once, when the class loads, so newBuilder and
        // dynamicMethod can rely on it.
        EventRecord eventRecord = new EventRecord();
        DEFAULT_INSTANCE = eventRecord;
        GeneratedMessage.registerDefaultInstance(EventRecord.class, eventRecord);
    }

    public static EventRecordBuilder newBuilder() {
        // The builder starts from the shared default instance rather than from an existing record.
        return (EventRecordBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void addEvents(EventRecord eventRecord, ArrayList list) {
        MessageList events = eventRecord.events;
        // A list that is not mutable is replaced by a mutable copy with capacity twice its size
        // before anything is appended; a 5-element list, for example, gets capacity 10, and an
        // empty one gets capacity 0.
        if (!((BaseMessageList) events).isMutable) {
            int size = events.size();
            events = events.mutableCopyWithCapacity(size + size);
            eventRecord.events = events;
        }
        // The new elements are appended after the existing ones, and the record's field already
        // points at the mutable list.
        DefaultInstance.addAll(list, events);
    }

    public static void addImpressions(EventRecord eventRecord, ArrayList list) {
        // Uses the same copy-then-append step as addEvents, applied to impressions.
        MessageList impressions = eventRecord.impressions;
        if (!((BaseMessageList) impressions).isMutable) {
            int size = impressions.size();
            impressions = impressions.mutableCopyWithCapacity(size + size);
            eventRecord.impressions = impressions;
        }
        DefaultInstance.addAll(list, impressions);
    }

    public static void addErrors(EventRecord eventRecord, ArrayList list) {
        // Uses the same copy-then-append step, applied to errors.
        MessageList errors = eventRecord.errors;
        if (!((BaseMessageList) errors).isMutable) {
            int size = errors.size();
            errors = errors.mutableCopyWithCapacity(size + size);
            eventRecord.errors = errors;
        }
        DefaultInstance.addAll(list, errors);
    }

    public static void addClicks(EventRecord eventRecord, ArrayList list) {
        // Uses the same copy-then-append step, applied to clicks.
        MessageList clicks = eventRecord.clicks;
        if (!((BaseMessageList) clicks).isMutable) {
            int size = clicks.size();
            clicks = clicks.mutableCopyWithCapacity(size + size);
            eventRecord.clicks = clicks;
        }
        DefaultInstance.addAll(list, clicks);
    }

    public static void addViews(EventRecord eventRecord, ArrayList list) {
        // Uses the same copy-then-append step, applied to views.
        MessageList views = eventRecord.views;
        if (!((BaseMessageList) views).isMutable) {
            int size = views.size();
            views = views.mutableCopyWithCapacity(size + size);
            eventRecord.views = views;
        }
        DefaultInstance.addAll(list, views);
    }

    public static void setSource(EventRecord eventRecord, EventSource source) {
        eventRecord.source = source;
        // Records presence bit 1 so the source counts as set even when it is assigned null.
        eventRecord.bitField |= 1;
    }

    public static void setPriority(EventRecord eventRecord, int priority) {
        // Records presence bit 8 for the priority.
        eventRecord.bitField |= 8;
        eventRecord.priority = priority;
    }

    public static void setTimestamp(EventRecord eventRecord, long timestamp) {
        // Records presence bit 2 for the timestamp.
        eventRecord.bitField |= 2;
        eventRecord.timestamp = timestamp;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        // The code is shifted down by one before dispatch. Code 1 returns byte 1, 3 the field
        // layout info, 4 a fresh record, 5 a new builder and 6 the default instance; any other
        // code, including 2, throws NullPointerException through throw null.
        int methodIndex = method - 1;
        if (methodIndex != 0) {
            if (methodIndex != 2) {
                if (methodIndex != 3) {
                    if (methodIndex != 4) {
                        if (methodIndex != 5) {
                            throw null;
                        }
                        return EventRecord.DEFAULT_INSTANCE;
                    }
                    return new EventRecordBuilder(EventRecord.DEFAULT_INSTANCE);
                }
                return new EventRecord();
            }
            // Places the element classes of the repeated message fields, together with
            // TypedHandler.KIND_5, into the field description that is handed to RawMessageInfo.
            Object[] fields = new Object[]{"", "", "", "", TypedHandler.KIND_5, "", EventMessage.class, "", ImpressionMessage.class, "", SettingsMessage.class, "", ViewMessage.class, "", ResultMessage.class, ""};
            EventRecord defaultInstance = EventRecord.DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance,
                    "",
                    fields);
        }
        return (byte) 1;
    }
}
