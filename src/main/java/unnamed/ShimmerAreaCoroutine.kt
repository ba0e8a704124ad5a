/*
 * Collects the shimmer flow into a dispatcher bound to area, then reports to ErrorLogger once
 * collection ends.
 */
package unnamed

internal object ShimmerAreaCoroutine {
    suspend fun updateShimmerArea(customShimmer: CustomShimmer, area: ShimmerArea) {
        customShimmer.shimmerFlow.collect(FlowEventDispatcher(area, 13))
        ErrorLogger.report()
    }
}
