/*
 * Turns a list of AnalyticsEvent5 values into EventReporter objects, keeping only events whose
 * name equals ItemName.TARGET.value and preserving their order. Each reporter gets the converter's
 * selection for its event, plus the scope, sender and items provider shared through the fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class NameFilteringTransformer extends ItemProcessor {

    public final CoroutineScope registry;
    public final EventSender labelProvider;
    public final ItemsProvider2 sourceLoader;
    public final Converter2 converter;

    public NameFilteringTransformer(CoroutineScope coroutineScope, EventSender eventSender, ItemsProvider2 itemsProvider2, Converter2 converter2) {
        this.registry = coroutineScope;
        this.labelProvider = eventSender;
        this.sourceLoader = itemsProvider2;
        this.converter = converter2;
    }

    @Override
    public final List transform(List events) {
        ArrayList filtered = new ArrayList<>();
        for (Object element : (Iterable) events) {
            // Elements are cast to AnalyticsEvent5, so a list holding any other type fails here
            // with ClassCastException.
            if (Objects2.areEqual(((AnalyticsEvent5) element).getName(), ItemName.TARGET.value)) {
                filtered.add(element);
            }
        }
        ArrayList result0 = new ArrayList<>(CollectionUtils2.sizeOrDefault(filtered, 10));
        // One reporter is created per kept event, so input with no matching names yields an empty
        // list.
        for (AnalyticsEvent5 item : (ArrayList<AnalyticsEvent5>) filtered) {
            result0.add(new EventReporter(((PainterSelector) this.converter).select(item), new EventContext((byte) 2), this.registry, this.labelProvider, item, this.sourceLoader));
        }
        return result0;
    }
}
