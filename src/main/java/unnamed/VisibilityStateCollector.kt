/*
 * Sets the view holder's isAttached to true only when the state is Hidden.
 */
package unnamed

class VisibilityStateCollector(
    private val owner: TvBannerInlineViewHolder,
) {

    suspend fun emit(
        appearState: VisibilityState,
    ) {
        owner.isAttached = appearState == VisibilityState.Hidden
    }
}
