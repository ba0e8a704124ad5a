/*
 * When the parent is visible, resets the tracker's active state by setting the index to -1 and
 * emptying the entries, then hands the items to tracker.track. It then collects a de-duplicated,
 * debounced flow built from the key state and passes values through ScrollPositionSync, so attach
 * suspends for as long as that collection runs.
 */
package unnamed

class DescriptionScrollSetup {

    suspend fun attach(
        isParentVisible: Boolean,
        tracker: IndexedStateHolder,
        items: ReadOnlyList<*>,
        thisAttachDescriptionScrollTracker: KeyState
    ) {
        if (!isParentVisible) {
            return
        }

        val activeState = tracker.activeState
        activeState.activeIndex.set(-1)

        val stateFlow = activeState.entries
        // The compareAndSet loop retries until the swap to the empty list wins against concurrent
        // writers.
        while (true) {
            val current = stateFlow.value
            if (stateFlow.compareAndSet(current, ArrayImmutableList.EMPTY)) {
                break
            }
        }

        tracker.track(items as List<*>)

        val scrollFlow = DescriptionScrollFlow(thisAttachDescriptionScrollTracker, 0.toByte())
        val valueFlow = CharsetUtil.toFlow(scrollFlow)
        val distinctFlow = Formatting.distinctValues(valueFlow)
        // Only values that stay unchanged for 150 ms reach the collector.
        val debouncedFlow = ContextMenuColors.debounce(distinctFlow, 150L)

        debouncedFlow.collect(
            TransformingCollector(
                NoOpConsumer,
                ScrollPositionSync(tracker, thisAttachDescriptionScrollTracker, null)
            )
        )
    }
}
