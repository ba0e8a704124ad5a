/*
 * Turns a list of AnalyticsEvent5 objects into ListItemEntry items, keeping only events whose name
 * equals Ad50Type.DEFAULT.name and giving each a selector chosen per event. The five constructor
 * values are shared by every entry built.
 */
package unnamed;

import com.google.android.datatransport.EventContext;
import java.util.ArrayList;
import java.util.List;

public final class ItemListTransformer extends ItemProcessor {
    public final ProviderScope provider;
    public final TemplateRenderer resolver;
    public final EventSender filter;
    public final ItemsProvider2 mapper;
    public final Converter2 source;

    public ItemListTransformer(ProviderScope provider, TemplateRenderer tpl, EventSender filter, ItemsProvider2 mapper, Converter2 source) {
        this.provider = provider;
        this.resolver = tpl;
        this.filter = filter;
        this.mapper = mapper;
        this.source = source;
    }

    @Override
    public final List transform(List list) {
        // A null list fails here with NullPointerException before any work is done.
        list.getClass();
        Iterable iterable = (Iterable) list;
        ArrayList filtered = new ArrayList();
        for (Object obj : iterable) {
            // Elements are cast to AnalyticsEvent5, so any other element type throws
            // ClassCastException; input order is kept.
            if (Objects2.areEqual(((AnalyticsEvent5) obj).getName(), Ad50Type.DEFAULT.name)) {
                filtered.add(obj);
            }
        }
        ArrayList result = new ArrayList(CollectionUtils2.capacityFor(filtered, 10));
        for (AnalyticsEvent5 event : (ArrayList<AnalyticsEvent5>) filtered) {
            // source is cast to PainterSelector on each pass, once per kept event.
            CashAmount selector = ((PainterSelector) this.source).select(event);
            // Each entry gets its own new EventContext rather than a shared one.
            EventContext context = new EventContext((byte) 2);
            result.add(new ListItemEntry(this.provider, context, this.mapper, event, this.resolver, selector, this.filter));
        }
        return result;
    }
}
