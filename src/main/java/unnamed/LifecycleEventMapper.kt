/*
 * Forwards lifecycle events downstream unchanged, except ON_DESTROY, which is passed on as
 * ON_STOP.
 */
package unnamed

import androidx.lifecycle.Lifecycle.Event as LifecycleEvent
import kotlinx.coroutines.flow.FlowCollector

private class LifecycleEventMapper(
    private val downstream:FlowCollector<LifecycleEvent>,
):FlowCollector<Any?>{
    override suspend fun emit(value:Any?){
        // Any value that is not a Lifecycle.Event throws ClassCastException here.
        val mg = value as LifecycleEvent
        val replaceEvent = when (mg){
            LifecycleEvent.ON_DESTROY->LifecycleEvent.ON_STOP
            else->mg
        }
        downstream.emit(replaceEvent)
    }
}
