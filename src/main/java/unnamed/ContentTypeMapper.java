/*
 * Turns a list of analytics events into processors. It keeps only the events whose name equals the
 * PRIMARY kind's value and builds one DiEventProcessor per kept event, in input order. All
 * processors share the injected scope, renderer, items provider and sender.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ContentTypeMapper
extends ItemProcessor {
    public final CoroutineScope scope;
    public final TemplateRenderer renderer;

    public final EventSender sender;
    public final ItemsProvider2 itemsProvider;
    public final Converter2 converter;

    public ContentTypeMapper(CoroutineScope scope, TemplateRenderer TemplateRenderer, EventSender EventSender, ItemsProvider2 ItemsProvider2, Converter2 Converter2) {
        this.scope = scope;
        this.renderer = TemplateRenderer;
        this.sender = EventSender;
        this.itemsProvider = ItemsProvider2;
        this.converter = Converter2;
    }

    @Override
    public List process(List list) {
        // Fails with a NullPointerException on a null list before any work is done.
        list.getClass();
        Iterable iterable = (Iterable) list;
        ArrayList filtered = new ArrayList<>();
        for (Object obj : iterable) {
            // Every element must be an AnalyticsEvent5 or the cast throws; an empty input, or one
            // with no matches, yields an empty list.
            if (!Objects2.areEqual(((AnalyticsEvent5)obj).getName(), EventKind.PRIMARY.value)) continue;
            filtered.add(obj);
        }
        ArrayList processors = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(filtered, 10));
        for (AnalyticsEvent5 analyticsEvent5 : (ArrayList<AnalyticsEvent5>) filtered) {
            // The converter is cast to PainterSelector, so any other Converter2 throws
            // ClassCastException here; each processor gets its own new EventContext.
            MapKeyResolver mapKeyResolver = ((PainterSelector)this.converter).select(analyticsEvent5);
            EventContext eventContext = new EventContext((byte) 2);
            processors.add(new DiEventProcessor(this.scope, eventContext, this.itemsProvider, analyticsEvent5, this.renderer, mapKeyResolver, this.sender));
        }
        return processors;
    }
}
