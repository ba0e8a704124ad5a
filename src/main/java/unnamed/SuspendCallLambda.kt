/*
 * Adapts a suspend function type to call update on the given callback.
 */
package unnamed

interface SuspendCallLambda : suspend (UpdateCallback) -> Unit {
    class Impl : SuspendCallLambda {

        override suspend operator fun invoke(
            updateCallback: UpdateCallback
        ) {
            updateCallback.update()
        }
    }
}
