/*
 * Turns a list of analytics events into tracking handlers. Only events whose name equals the stat
 * event's name are kept, and each becomes an EventTrackingHandler that shares this factory's
 * scope, mapper and sender and gets a painter chosen by the resolver. When nothing matches, the
 * shared empty list is returned instead of a new list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemFactory extends ItemProcessor {
    public final CoroutineScope context;
    public final EventSender repository;
    public final ItemsProvider2 mapper;
    public final Converter2 resolver;

    public ItemFactory(CoroutineScope coroutineScope, EventSender eventSender, ItemsProvider2 eventMapper, Converter2 converter2) {
        this.context = coroutineScope;
        this.repository = eventSender;
        this.mapper = eventMapper;
        this.resolver = converter2;
    }

    @Override
    public final List createItems(List events) {
        // Fails with NullPointerException on a null list before any filtering.
        events.getClass();
        Iterable iterable = (Iterable) events;
        ArrayList arrayList = new ArrayList<>();
        for (Object next : iterable) {
            // Each element is cast to AnalyticsEvent5, and names are compared with null-tolerant
            // equality.
            if (Objects2.areEqual(((AnalyticsEvent5) next).getName(), StatEvent.instance.name)) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = null;
        // Nulling an empty filter result routes the no-match case to EmptyList.INSTANCE below;
        // e.g. three events with no stat-event name yield EmptyList, not an empty ArrayList.
        if (arrayList.isEmpty()) {
            arrayList = null;
        }
        if (arrayList != null) {
            // Presizes the output to the filtered list's size, with 10 as the fallback hint.
            arrayList2 = new ArrayList<>(CollectionUtils2.sizeOrDefault(arrayList, 10));
            for (AnalyticsEvent5 event : (ArrayList<AnalyticsEvent5>) arrayList) {
                List eventMetadataItems = DelayHelper2.listOf(event);
                WaiterList waiterList = new WaiterList(StatFactory.INSTANCE, StatConstructorFunction.INSTANCE);
                // Casts the resolver to PainterSelector, so any other Converter2 implementation
                // fails here with ClassCastException.
                SelectedPainter painter = ((PainterSelector) this.resolver).select(event);
                EventContext eventContext = new EventContext((byte) 2);
                arrayList2.add(new EventTrackingHandler(this.context, this.mapper, eventContext, eventMetadataItems, waiterList, painter, this.repository));
            }
        }
        if (arrayList2 == null) {
            return EmptyList.INSTANCE;
        }
        return arrayList2;
    }
}
