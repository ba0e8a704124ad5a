/*
 * Turns a list of analytics events into reporters in two passes. The first pass keeps only events
 * whose name equals EventDescriptor.INSTANCE.name. The second wraps each kept event in an
 * EventParamsReporter2, built from the four constructor dependencies, a fresh EventContext and a
 * MapKeyResolver picked for that event. Input order is kept, and there is one reporter per
 * matching event. An empty or fully unmatched input gives an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class FilteredItemMapper extends ItemProcessor {
    public final j13 source;
    public final EventSender filter;
    public final ItemsProvider2 factory;
    public final Converter2 converter;

    public final List process(List list) {

        Iterable<AnalyticsEvent5> events = (Iterable)list;
        Collection<AnalyticsEvent5> obj = new ArrayList();

        Iterator<AnalyticsEvent5> iterator = events.iterator();
        AnalyticsEvent5 element;
        while (iterator.hasNext()) {

            element = iterator.next();
            AnalyticsEvent5 it = element;

            boolean areEqual = Objects2.areEqual(it.getName(), EventDescriptor.INSTANCE.name);
            if (areEqual){

                obj.add(element);
            }
        }

        List targetContainer = (List)obj;
        // The result is presized from the filtered list, not the input, so it matches the number
        // of reporters the second pass adds.
        Collection result = new ArrayList(CollectionUtils2.collectionSizeOrDefault(targetContainer, 10));

        Iterator<AnalyticsEvent5> it2 = targetContainer.iterator();
        while (it2.hasNext()) {

            element = it2.next();
            AnalyticsEvent5 event = (AnalyticsEvent5)element;

            EventContext service = new EventContext((byte)2);
            // The converter is cast to PainterSelector for every event, so a converter of any
            // other type fails here with ClassCastException.
            PainterSelector selector = (PainterSelector)this.converter;
            MapKeyResolver collector = selector.select(event);

            EventParamsReporter2 reporter = new EventParamsReporter2(
                    collector,
                    service,
                    this.source,
                    this.filter,
                    event,
                    this.factory
            );

            result.add(reporter);
        }

        return (List)result;
    }

    public FilteredItemMapper(
            j13 coroutineContext, EventSender publisher, ItemsProvider2 applier, Converter2 selectedPfs)  {

        this.source = coroutineContext;
        this.filter = publisher;
        this.factory = applier;
        this.converter = selectedPfs;
    }
}
