/*
 * Stores a new anchor map with its resistance, threshold and velocity settings in a SwipeState,
 * then has the state reconcile its previous anchors against the new ones.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class AnchorsUpdateBlock (
	private val state: SwipeState,
	private val anchors: Map<Float, Any?>,
	private val resistance: ResistanceConfig,
	private val density: DensityConverter,
	private val thresholds: (Any?, Any?) -> Any?,
	private val velocityThreshold: Float
) {
	suspend operator fun invoke(scope: CoroutineScope) {
		// This is read before it is overwritten, so processNewAnchors receives both the old and
		// the new map.
		val previousAnchors = state.anchorsState.value
		state.anchorsState.value = anchors
		state.resistanceState.value = resistance
		state.thresholdsState.value = ComposableLambda2(anchors, thresholds, density, 0.toByte())
		val velocityThresholdPx = density.dpToPx(velocityThreshold)
		state.velocityThresholdState.update(velocityThresholdPx)
		state.processNewAnchors(previousAnchors, anchors)
	}
}
