/*
 * Splits a descriptor list into at most two tracking handlers, one for background descriptors and
 * one for foreground descriptors. partitionDescriptors keeps only the descriptors whose name
 * equals ConstraintEvent.INSTANCE.name and splits them by type. It sorts each side with the same
 * comparator and builds an EventTrackingHandler for each side that is not empty, using the four
 * collaborators given to the constructor. The resolver picks each handler's setting from the first
 * descriptor after sorting, so the sort order decides which descriptor stands for its group.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DescriptorGrouper extends ItemProcessor {
    public final ItemsProvider2 constraints;
    public final TaskScope grouping;
    public final EventSender matcher;
    public final Converter2 resolver;

    public DescriptorGrouper(TaskScope grouping, EventSender matcher, ItemsProvider2 constraints, Converter2 resolver) {
        this.grouping = grouping;
        this.matcher = matcher;
        this.constraints = constraints;
        this.resolver = resolver;
    }

    @Override
    public List partitionDescriptors(List descriptors) {
        Iterable allDescriptors = (Iterable) descriptors;
        Collection networkGroups = new ArrayList();
        for (Object element : allDescriptors) {
            // Every element is cast to AnalyticsEvent5, so a list holding any other type throws
            // ClassCastException here. Matching is by name equality only.
            if (Checks.areEqual(((AnalyticsEvent5) element).getName(), ConstraintEvent.INSTANCE.name)) {
                networkGroups.add(element);
            }
        }
        Collection backgroundCandidates = new ArrayList();
        for (Object element : networkGroups) {
            if (element instanceof BackgroundDescriptor) {
                backgroundCandidates.add(element);
            }
        }
        // The sort runs before the handler is built, so the first element passed to the resolver
        // is the smallest one under this comparator.
        List backgroundDescriptors = CollectionUtils.sortedWith((List) backgroundCandidates, new WrappedComparator(new ZIndexComparator((byte) 12)));
        Collection foregroundCandidates = new ArrayList();
        for (Object element : networkGroups) {
            if (element instanceof ForegroundDescriptor) {
                foregroundCandidates.add(element);
            }
        }
        List foregroundDescriptors = CollectionUtils.sortedWith((List) foregroundCandidates, new WrappedComparator(new ZIndexComparator((byte) 12)));
        // An empty side gives null here and then a null handler. Null handlers go into the array
        // given to ArrayUtils.filterNotNull at the end.
        List backgroundGroup = true ^ ((Collection) backgroundDescriptors).isEmpty() ? backgroundDescriptors : null;
        // The resolver must be a DescriptorSelector; otherwise the cast throws ClassCastException,
        // but only when this side has descriptors.
        EventTrackingHandler backgroundTasks = backgroundGroup != null ? new EventTrackingHandler(this.grouping, this.constraints, new GroupPolicy((byte) 2), backgroundDescriptors, new WaiterList(BackgroundLeading.INSTANCE, BackgroundTrailing.INSTANCE), ((DescriptorSelector) this.resolver).select((AnalyticsEvent5) CollectionUtils.first(backgroundDescriptors)), this.matcher) : null;
        List foregroundGroup = true ^ ((Collection) foregroundDescriptors).isEmpty() ? foregroundDescriptors : null;
        EventTrackingHandler foregroundTasks = foregroundGroup != null ? new EventTrackingHandler(this.grouping, this.constraints, new GroupPolicy((byte) 2), foregroundDescriptors, new WaiterList(ForegroundLeading.INSTANCE, ForegroundTrailing.INSTANCE), ((DescriptorSelector) this.resolver).select((AnalyticsEvent5) CollectionUtils.first(foregroundDescriptors)), this.matcher) : null;
        // The array lists the background handler before the foreground handler.
        return ArrayUtils.filterNotNull(new EventTrackingHandler[]{backgroundTasks, foregroundTasks});
    }
}
