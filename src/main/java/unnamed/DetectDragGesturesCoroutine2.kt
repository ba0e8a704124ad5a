/*
 * Builds start, stop, cancel and drag callbacks from the observer and wraps start and stop once
 * more. It then hands them to a DragGestureLoop with a fresh FloatRef2, run through
 * GestureLoops.awaitEachGesture.
 */
package unnamed

suspend fun GestureScope.detectDragGesturesCoroutine2(observer: DragObserver) {
    val startLambda = ObserverStartLambda(observer, 0.toByte())
    val stopLambda = ObserverEndLambda(observer, 0.toByte())
    val cancelLambda = ObserverEndLambda(observer, 1.toByte())
    val dragLambda = DispatchLambda4(observer, 20.toByte())
    val scale = swipeScale
    val wrappedStart = ComposeContentLambda2(startLambda, 5.toByte())
    val wrappedStop = EndChangeLambda(stopLambda, 7.toByte())
    val gestureFlag = GestureFlagLambda(6.toByte())
    val floatRef = FloatRef2()
    GestureLoops.awaitEachGesture(
        this,
        DragGestureLoop(gestureFlag, floatRef, null, wrappedStart, dragLambda, cancelLambda, wrappedStop, null),
    )
}
