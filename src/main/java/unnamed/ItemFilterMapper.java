/*
 * Turns a list of analytics events into EventHandler5 objects in two passes: the first keeps the
 * events that jh6.g accepts against the event name of EventKind.player, and the second builds one
 * handler per kept event. Each handler receives the injected j13, TemplateRenderer, ItemsProvider2
 * and EventSender, a fresh EventContext, and the MapKeyResolver that the lookup selects for that
 * event. Input order is kept, and an empty or fully filtered list gives an empty result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ItemFilterMapper extends ItemProcessor {
    public final ItemsProvider2 cardFactory;
    public final Converter2 itemLookup;
    public final j13 resourceSource;
    public final EventSender playerFactory;
    public final TemplateRenderer mapper;
    public ItemFilterMapper(j13 resourceSource, TemplateRenderer mapper, EventSender playerFactory, ItemsProvider2 cardFactory, Converter2 membershipResolver) {
        this.resourceSource = resourceSource;
        this.mapper = mapper;
        this.playerFactory = playerFactory;
        this.cardFactory = cardFactory;
        this.itemLookup = membershipResolver;
    }

    @Override
    public final List process(List list) {
        // A null list fails here under the name events.
        Intrinsics.checkNotNullParameter(list, "events");
        Iterable events = (Iterable<AnalyticsEvent5>)list;
        Collection destination = new ArrayList();
        Iterator iterator = events.iterator();

        Object element;
        while (iterator.hasNext()) {
            element = iterator.next();
            AnalyticsEvent5 it = (AnalyticsEvent5) element;
            EventKind kind = EventKind.player;

            // Keep only the events whose name matches the player event
            if (jh6.g((Object) it.getName(), (Object) kind.eventName)) {
                destination.add(element);
            }
        }

        events = (Iterable)destination;
        // The output list is presized from the filtered collection.
        destination = new ArrayList(CollectionUtils2.collectionSizeOrDefault((Iterable)events, 10));
        iterator = events.iterator();

        while (iterator.hasNext()) {
            AnalyticsEvent5 event = (AnalyticsEvent5) iterator.next();
            // The lookup is cast to PainterSelector and queried once per event.
            MapKeyResolver itemData = ((PainterSelector) this.itemLookup).select(event);
            element = new EventHandler5(resourceSource, new EventContext((byte) 2), cardFactory, event, mapper, itemData, this.playerFactory);
            destination.add(element);
        }

        return (List)destination;
    }
}
