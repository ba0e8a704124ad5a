/*
 * Suspend wrapper that seeks the annotation manager's controller back to position zero.
 */
package unnamed

class ResetPositionSuspendLambda(
    private val annotationManager: AnnotationManager
) {

    suspend fun invokeSuspend() :  Unit {
        annotationManager.controller.seekTo(0L)
    }
}
