/*
 * Runs an endless loop that suspends until the cache reports work, waits for a frame through the
 * given FrameSource using a FrameCallback built from collections created once before the loop, and
 * then, under the cache lock, snapshots and clears the insert references together with the index
 * maps, owner index and per-reference states. After each pass it sets the work signal's counter to
 * zero and posts a tagged action. The companion helpers work on the same cache lock: one abandons
 * and records failed reply channels, marks applied ones and empties every collection it was given,
 * and the other moves pending items into a caller's list.
 */
package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class CacheReleaseContinuation(
    private val cache: ResourceCache,
) {
    /**
     * Declared to return Nothing, so it never completes normally and ends only by throwing, such
     * as on coroutine cancellation.
     */
    suspend fun invokeSuspend(frameSource: FrameSource): Nothing {
        // These lists and sets are allocated once and the same instances go into every
        // FrameCallback, so their contents carry over between frames unless the callback clears
        // them.
        val firstList = ArrayList<Any?>()
        val secondList = ArrayList<Any?>()
        val thirdList = ArrayList<Any?>()
        val firstSet = MessageDefault()
        val secondSet = MessageDefault()
        val thirdSet = MessageDefault()
        val setView = SetView(thirdSet)
        val fourthSet = MessageDefault()
        while (true) {
            synchronized(cache.lock) {}
            // Suspend until the cache reports pending work.
            if (!cache.hasWork()) {
                // The second check under the lock covers work that arrives between the unlocked
                // check and storing the continuation; in that case the coroutine is resumed at
                // once, otherwise the continuation is parked in workContinuation. Resuming happens
                // after the lock is released.
                suspendCancellableCoroutine<Unit> { continuation ->
                    val ready = synchronized(cache.lock) {
                        if (cache.hasWork()) {
                            continuation
                        } else {
                            cache.workContinuation = continuation
                            null
                        }
                    }
                    ready?.resume(Unit)
                }
            }
            // When the cache should not keep running, the loop goes back to waiting without
            // awaiting a frame.
            if (!cache.shouldKeepRunning()) {
                continue
            }
            frameSource.awaitFrame(
                FrameCallback(
                    cache,
                    thirdSet,
                    fourthSet,
                    firstList,
                    secondList,
                    firstSet,
                    thirdList,
                    secondSet,
                    setView,
                    1.toByte(),
                )
            )
            val items: MutableItemList = synchronized(cache.lock) {
                if (cache.insertReferences.isNotEmpty()) {
                    // The references are copied before the source list is cleared, so the loop
                    // below reads a stable copy.
                    val snapshot = ReferenceLists.snapshotOf(cache.insertReferences)
                    cache.insertReferences.clear()
                    val index = cache.referenceIndex
                    (index.byKey as ClearableMap).clear()
                    (index.byValue as ClearableMap).clear()
                    cache.ownerIndex.clear()
                    val collected = MutableItemList(snapshot.size)
                    val snapshotContent = snapshot.content
                    val snapshotSize = snapshot.size
                    for (position in 0 until snapshotSize) {
                        val reference = snapshotContent[position] as ContentReference
                        // remove yields the stored state, or null when the reference has none, so
                        // a pair may carry a null state.
                        val state = cache.referenceStates.remove(reference)
                        collected.add(ContentPair(reference, state))
                    }
                    // Clearing afterwards also drops states whose references were not in the
                    // snapshot.
                    cache.referenceStates.clear()
                    collected
                } else {
                    // With no insert references nothing is cleared and the shared empty list is
                    // used.
                    ItemLists.EMPTY
                }
            }
            val content = items.content
            val size = items.size
            for (position in 0 until size) {
                val (reference, state) = content[position] as ContentPair
            }
            val signal = cache.workSignal
            (signal.counter as AtomicCounter).set(0)
            (signal.channel as Notifier).post(TaggedAction(7.toByte()))
        }
    }

    companion object {
        @JvmStatic
        fun releaseEntries(
            cache: ResourceCache,
            pending: MutableList<Any?>,
            deferred: MutableList<Any?>,
            failedList: MutableList<Any?>,
            failedSet: MessageDefault,
            appliedSet: MessageDefault,
            plainSet: MessageDefault,
            lateFailedSet: MessageDefault,
        ) {
            // Each of the four collections of reply channels is emptied after processing;
            // failedList, failedSet and lateFailedSet channels are abandoned and recorded as
            // failed, appliedSet channels are marked applied, and plainSet is simply cleared. A
            // non-ReplyChannel element makes the cast throw.
            synchronized(cache.lock) {
                pending.clear()
                deferred.clear()
                val size = failedList.size
                for (i in 0 until size) {
                    val channel = failedList[i] as ReplyChannel
                    channel.abandon()
                    cache.recordFailed(channel)
                }
                failedList.clear()
                forEachElement(failedSet) { element ->
                    val channel = element as ReplyChannel
                    channel.abandon()
                    cache.recordFailed(channel)
                }
                failedSet.clear()
                forEachElement(appliedSet) { element ->
                    (element as ReplyChannel).markApplied()
                }
                appliedSet.clear()
                plainSet.clear()
                forEachElement(lateFailedSet) { element ->
                    val channel = element as ReplyChannel
                    channel.abandon()
                    cache.recordFailed(channel)
                }
                lateFailedSet.clear()
            }
        }

        @JvmStatic
        fun drainPending(target: MutableList<Any?>, cache: ResourceCache) {
            // The target is cleared outside the lock; only the copy and the clearing of
            // pendingItems happen under it, so no item is lost between them.
            target.clear()
            synchronized(cache.lock) {
                val items = cache.pendingItems
                val size = items.size
                for (i in 0 until size) {
                    val item = items[i]
                    target.add(item)
                }
                cache.pendingItems.clear()
            }
        }

        // Visits every occupied slot, reading the set's packed metadata one group of eight at a time.
        private inline fun forEachElement(set: MessageDefault, action: (Any?) -> Unit) {
            val elements = set.elements
            val metadata = set.metadata
            // With fewer than two metadata words there is nothing to visit.
            val lastIndex = metadata.size - 2
            if (lastIndex < 0) return
            var index = 0
            while (true) {
                var slot = metadata[index]
                // Skip groups without occupied slots.
                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Before the last word index minus lastIndex is negative, its inverse is
                    // non-negative and the shift gives 0, so count is 8; on the last word the
                    // difference is 0, its inverse is -1, the shift gives 1 and count is 7.
                    val count = 8 - ((index - lastIndex).inv() ushr 31)
                    for (offset in 0 until count) {
                        if ((slot and 0xffL) < 128L) {
                            // A byte below 128 marks an occupied slot, whose element sits at index
                            // times eight plus the offset.
                            action(elements[(index shl 3) + offset])
                        }
                        slot = slot shr 8
                    }
                    // A partial count only happens on the last word, so the walk ends there.
                    if (count != 8) return
                }
                if (index == lastIndex) return
                index++
            }
        }
    }
}
