/*
 * Modifier element that carries eight values into a FlowNode: create builds a node from them, and
 * update copies each one onto an existing node. Equality and hashing cover all eight values. An
 * element equal to the previous one therefore lets Compose skip update.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class NodeElement2(
     val source: Transition2,
     val startHandle: TransitionAnimation?,
     val endHandle: TransitionAnimation?,
     val cursorHandle: TransitionAnimation?,
     val manager: EnterTransition,
     val measurePolicy: ExitTransition,
     val layoutHelper: Callback,
     val scrollState: LayerConfig
)  : ModifierNodeElement<FlowNode>() {
     override fun create(): FlowNode = FlowNode(
         source,
         startHandle,
         endHandle,
         cursorHandle,
         manager,
         measurePolicy,
         layoutHelper,
         scrollState
     )

     override fun update(node: FlowNode) {
         node.source = source
         node.startHandle = startHandle
         node.endHandle = endHandle
         node.cursorHandle = cursorHandle
         node.manager = manager
         node.measurePolicy = measurePolicy
         node.layoutHelper = layoutHelper
         node.scrollState = scrollState
     }

     override fun equals(other: Any?): Boolean =(other as? NodeElement2)?.let {
         // layoutHelper is compared by identity, while the other seven use equals. Two distinct
         // callbacks that are equal still make the elements differ.
         it.source == source && it.startHandle == startHandle && it.endHandle == endHandle && it.cursorHandle == cursorHandle && it.manager == manager && it.measurePolicy == measurePolicy && it.layoutHelper === layoutHelper && it.scrollState == scrollState
     } ?: false

     override fun hashCode(): Int {
         var result = source.hashCode()
         // An absent handle adds 0, so null mixes into the hash the same way as a handle whose
         // hash is 0.
         result = 31 * result + (startHandle?.hashCode() ?: 0)
         result = 31 * result + (endHandle?.hashCode() ?: 0)
         result = 31 * result + (cursorHandle?.hashCode() ?: 0)
         result = 31 * result + manager.hashCode()
         result = 31 * result + measurePolicy.hashCode()
         result = 31 * result + layoutHelper.hashCode()
         result = 31 * result + scrollState.hashCode()
         return result
     }
 }
