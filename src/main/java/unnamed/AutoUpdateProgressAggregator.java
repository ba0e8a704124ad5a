/*
 * Starts one background collection for a VideoContent. Each entry's flow is wrapped and mapped,
 * and all of them are merged into one combined flow. The combined flow passes through a selector
 * stage and then an update handler, and both stages share one HashSet. The pipeline is launched in
 * this object's own named scope. invoke lets the object be used as a one-argument function over
 * VideoContent.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

public final class AutoUpdateProgressAggregator implements OneArgFunction {
    public final SuspendAction progressSource;
    /**
     * Every pipeline started by aggregateProgress is launched in this single scope. Cancelling the
     * scope therefore stops all of them together.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(new CoroutineName("AutoUpdateLocalProgressContext"));

    public AutoUpdateProgressAggregator(SuspendAction suspendAction) {
        this.progressSource = suspendAction;
    }

    public final ErrorLoggingHandler aggregateProgress(VideoContent videoContent) {
        // The getClass call fails at once with a NullPointerException when videoContent is null,
        // before any flow is built.
        videoContent.getClass();
        Collection values = videoContent.items.values();
        // The selector and the update handler both get this same set instance, so whatever one
        // stage records there the other can see.
        HashSet hashSet = new HashSet();
        Collection<ContentEntry> collection = values;
        ArrayList arrayList = new ArrayList(CollectionSizes.capacityOf(collection, 10));
        for (ContentEntry contentEntry : collection) {
            arrayList.add(EnumEntriesFactory.wrap(new FlowMapper(contentEntry.getFlow(), (byte) 0)));
        }
        // The order of this array follows the iteration order of items.values(), and the combined
        // flow is built from it.
        ValueFlow[] flows = (ValueFlow[]) ((Collection) CollectionUtils.unwrap(arrayList)).toArray(new ValueFlow[0]);
        CombinedFlow combinedFlow = new CombinedFlow(flows, (byte) 0);
        SelectorHandler selector = new SelectorHandler(combinedFlow, hashSet, this, (byte) 0);
        VideoUpdateHandler updateHandler = new VideoUpdateHandler(hashSet, this, null);
        // Each call launches a separate collection, so calling this twice for the same content
        // runs two pipelines side by side.
        return FlowKt.launchIn(new FlowPipeline(selector, updateHandler, (byte) 2), this.scope);
    }

    @Override
    public final Object invoke(Object obj) {
        return aggregateProgress((VideoContent) obj);
    }
}
