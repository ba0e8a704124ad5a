/*
 * Keeps the state of a drag between anchors in state holders: the current value, the pixel offset,
 * the last velocity, a pending target and the anchor set. anchoredDrag hands the drag block to
 * MutateTask with the shared mutex and a priority. Afterwards it updates the current value from
 * the final offset, using getAnchors, getOffset and setCurrentValue to read and write the backing
 * states.
 */
package unnamed

import androidx.compose.runtime.j
import kotlin.math.abs

class AnchoredDragState(
    initialValue: q74,
    @JvmField val scope: SwitchingFunction,
    @JvmField val animationSpec: ActionDispatcher2,
    sessionFactory: SessionFactory,
    @JvmField val acceptValue: OneArgFunction,
) {
    @JvmField
    val mutex: ReferenceHolder = ReferenceHolder()

    init {
        DragScopeHandle(this)
    }

    @JvmField
    val currentValueState: er8 = j.e(initialValue)

    init {
        DerivedStates.create(SnapshotHook(this, 0.toByte()))
        DerivedStates.create(SnapshotHook(this, 1.toByte()))
    }

    @JvmField
    val offsetState: kp8 = j.a(Float.NaN)

    init {
        IntHolder(0)
        SettingsHolder(AppConfig.instance().flags())
    }

    @JvmField
    val lastVelocityState: kp8 = j.a(0.0f)

    @JvmField
    val pendingTarget: er8 = j.e(null)

    @JvmField
    val anchorsState: er8 = j.e(AnchorsState(ConfigKeys.empty))

    @JvmField
    val draggableState: SourceHolder2 = SourceHolder2(this)

    suspend fun anchoredDrag(priority: DragPriority, block: AnchoredDragAction) {
        try {
            // The finally block runs whether the drag completes, throws or is cancelled.
            CoroutineScopeFactory.runScoped(MutateTask(priority, mutex, DragBlockTask(this, null, block), null))
        } finally {
            // Settle on the closest anchor when the drag ends within half a pixel of it.
            val closest = getAnchors().closestAnchor(getOffset())
            // With a NaN offset the distance test is false, so nothing is set. For example, offset
            // 99.6 against an anchor at 100 gives 0.4 and settles. acceptValue is consulted only
            // after both earlier tests pass.
            if (closest != null &&
                abs(getOffset() - getAnchors().positionOf(closest)) <= 0.5f &&
                acceptValue.invoke(closest) as Boolean
            ) {
                setCurrentValue(closest)
            }
        }
    }

    fun getAnchors(): AnchorsState {
        return (anchorsState as MutableStateImpl).value as AnchorsState
    }

    fun getOffset(): Float {
        return (offsetState as FloatStateImpl).currentFloat()
    }

    fun setCurrentValue(value: Any?) {
        (currentValueState as MutableStateImpl).value = value
    }
}
