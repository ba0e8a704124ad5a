/*
 * Element describing a StateNode through seven settings. f builds a fresh node with the settings
 * copied in, h pushes them into an existing node through modifyState, and equals and hashCode
 * compare the same settings.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource as qp8

internal class StateNodeElement(
    val spec: StateSpec,
    val kind: lc9,
    val enabled: Boolean,
    val params: ScrollScope2?,
    modifier: rp8?,
    val active: Boolean,
    val extra: NodeExtra?
) : vi8<StateNode>() {

    /**
     * The rp8 constructor argument is stored here typed as MutableInteractionSource, under the
     * alias qp8.
     */
    val modifier: qp8? = modifier

    override fun f(): StateNode = StateNode().also {
        it.spec = spec
        it.kind = kind
        it.enabled = enabled
        it.params = params
        it.modifier = modifier
        it.active = active
        it.extra = extra
    }

    override fun h(node: StateNode) {
        // modifyState takes the settings in a different order than the constructor, so keep this
        // argument order in step with its signature.
        node.modifyState(extra, params, modifier, kind, spec, active, enabled)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        other as StateNodeElement
        // kind is compared by identity and every other setting by equals.
        return spec == other.spec && kind === other.kind && enabled == other.enabled &&
            params == other.params && modifier == other.modifier &&
            active == other.active && extra == other.extra
    }

    override fun hashCode(): Int {
        var result = spec.hashCode() * 31
        result = (kind.hashCode() + result) * 31
        result = (result + enabled.hashCode()) * 31
        // a fixed false flag takes part in the hash
        result = (result + false.hashCode()) * 31
        result = (result + (params?.hashCode() ?: 0)) * 31
        // Multiplying by 961 (31 × 31) is the same as folding in one more slot that adds 0 before
        // the active flag.
        result = (result + (modifier?.hashCode() ?: 0)) * 961
        result = (result + active.hashCode()) * 31
        return result + (extra?.hashCode() ?: 0)
    }
}
