/*
 * On each invoke, reads the first and last visible items from state and passes them, with the
 * tracker's position store, to b62.
 */
package unnamed

class ScrollPositionSync(
    private val tracker: DescriptionScrollTracker,
    private val state: oe7
) {
    suspend operator fun invoke(value: Int) {
        val firstVisible = state.e.a()
        val lastVisible = ab2.U0(state.g().k)?.a
        uo8.z0(e14.a, b62(false, firstVisible, lastVisible, tracker.positionStore, null))
    }

}
