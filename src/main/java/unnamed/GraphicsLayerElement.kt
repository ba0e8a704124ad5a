/*
 * Defines a modifier element that creates an AndroidViewNode from a scope, a shape and a layer
 * state, and on update writes fixed values into the node's properties. Update first records the
 * node's prior alpha, size, radius, elevation, visibility, clip, state, view and density. It then
 * compares them with the new ones to decide whether the node's existing layer must be rebuilt.
 */
package unnamed

import android.view.View
import androidx.compose.ui.node.ModifierNodeElement

// Packed pair of NaN floats marking an unspecified size.
private const val UNSPECIFIED_SIZE = 9205357640488583168L

class GraphicsLayerElement(
    val scope: GraphicsScope,
    val shape: Shape,
    val layerState: MagnifierFactory,
) : ModifierNodeElement<AndroidViewNode>() {
    override fun create() = AndroidViewNode(scope, shape, layerState)

    /**
     * The old values have to be read before the assignments below overwrite them, because the
     * rebuild check compares against them.
     */
    override fun update(node: AndroidViewNode) {
        val oldAlpha = node.alpha
        val oldSize = node.size
        val oldRadius = node.radius
        val oldVisible = node.visible
        val oldElevation = node.elevation
        val oldClip = node.clip
        val oldState = node.state
        val oldView: View = node.view
        val oldDensity = node.density
        node.layoutOwner = scope
        node.alpha = Float.NaN
        node.visible = true
        node.size = UNSPECIFIED_SIZE
        node.radius = Float.NaN
        node.elevation = Float.NaN
        node.clip = true
        node.onSizeChanged = shape
        node.state = layerState
        // The view and layout density are fetched after the assignments so they can be compared
        // with the captured ones, which catches a node that moved to another view or density.
        val view = node.requireView()
        val density = node.requireLayoutNode().density
        // With no layer there is nothing to rebuild, so createLayer runs only on a node that
        // already has one.
        if (node.layer != null) {
            if ((!Float.NaN.isNaN() || !oldAlpha.isNaN()) && Float.NaN != oldAlpha && !layerState.isSupported() ||
                UNSPECIFIED_SIZE != oldSize ||
                DpValue(Float.NaN) != DpValue(oldRadius) ||
                DpValue(Float.NaN) != DpValue(oldElevation) ||
                true != oldVisible ||
                true != oldClip ||
                layerState != oldState ||
                view != oldView ||
                density != oldDensity
            ) {
                node.createLayer()
            }
        }
        // This runs on every update, whether or not the layer was rebuilt.
        node.updateSize()
    }

    /**
     * Folds the same fixed values that update writes into a 31-based hash, together with scope,
     * shape and layerState.
     */
    override fun hashCode(): Int {
        var hash = FloatHasher.combine(Float.NaN, scope.hashCode() * 961, 31)
        hash = HashUtils.mixBoolean(hash, 31, true)
        hash = HashUtils.mixLong(hash, 31, UNSPECIFIED_SIZE)
        hash = FloatHasher.combine(Float.NaN, hash, 31)
        hash = FloatHasher.combine(Float.NaN, hash, 31)
        hash = HashUtils.mixBoolean(hash, 31, true)
        return (shape.hashCode() + hash) * 31 +
            layerState.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return false
    }
}
