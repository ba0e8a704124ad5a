/*
 * Passes each DurationScale value, null included, from the state flow to owner through
 * CoroutineAction, never returning normally.
 */
package unnamed

internal class DurationScaleCollector(
    private val durationScaleStateFlow: ScreenState2<DurationScale?>,
    private val owner: DurationScaleHolder,
) {
    suspend fun run(): Nothing {
        durationScaleStateFlow.collect(CoroutineAction(owner))
    }
}
