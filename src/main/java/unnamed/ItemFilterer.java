/*
 * Turns a list of analytics events into event batches. It keeps only events whose name equals
 * EventFilter.accepted.name, then builds one EventBatch per kept event from sourceRepository, a
 * new EventContext and the items itemLoader provides for that context. Order is preserved, and an
 * empty input or no match yields an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemFilterer extends ItemProcessor {
    public final EventScope sourceRepository;
    public final EventSender itemMapper;
    public final ItemsProvider2 itemLoader;
    public final Converter2 itemSource;

    public ItemFilterer(EventScope sourceRepository, EventSender itemMapper, ItemsProvider2 itemLoader, Converter2 itemSource) {
        this.sourceRepository = sourceRepository;
        this.itemMapper = itemMapper;
        this.itemLoader = itemLoader;
        this.itemSource = itemSource;
    }

    @Override
    public final List process(List items) {
        // getClass() throws NullPointerException for a null list before any work starts.
        items.getClass();
        Iterable iterable = (Iterable) items;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (Objects2.areEqual(((AnalyticsEvent5) obj).getName(), EventFilter.accepted.name)) {
                arrayList.add(obj);
            }
        }
        // The capacity hint comes from collectionSizeOrDefault, and the result has one batch per
        // kept event: 5 events with 2 accepted give 2 batches.
        ArrayList arrayList2 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(arrayList, 10));
        for (AnalyticsEvent5 event : (ArrayList<AnalyticsEvent5>) arrayList) {
            ResolvedEvent resolvedEvent = ((PainterSelector) this.itemSource).resolve(event);
            EventContext eventContext = new EventContext((byte) 2);
            resolvedEvent.getClass();
            // Each batch gets its own EventContext, so itemLoader is called once per kept event.
            List provideItems = this.itemLoader.provideItems(eventContext);
            EventScope scope = this.sourceRepository;
            arrayList2.add(new EventBatch(scope, eventContext, provideItems));
        }
        return arrayList2;
    }
}
