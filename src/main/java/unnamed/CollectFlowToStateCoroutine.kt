/*
 * Forwards each value collected from screenState to producer through a ValueSetter; returning
 * Nothing, it ends only by throwing.
 */
package unnamed

internal class CollectFlowToStateCoroutine<T>(
    private val screenState: ScreenState2<T>,
    private val producer: StateValueScope<T>,
) {
    suspend fun run(): Nothing {
        screenState.collect(ValueSetter(producer))
    }
}
