/*
 * Drives one pointer gesture from first down to final up. It consumes the down, resets the press
 * state in an undispatched job, and runs onPress in a job that waits for that reset. A long press
 * consumes events until up and ends the gesture. Otherwise an up releases the press and a
 * cancellation cancels it. With onDoubleTap set, a second down within the double-tap timeout
 * starts a second press: its up fires onDoubleTap, while a timeout or a canceled second press
 * falls back to onTap at the first up's position.
 */
package unnamed

/**
 * Tracks one gesture: press, long press, tap and double tap.
 */
public suspend fun PressScope.handlePressGestures(
  scope: Job,
  onPress: suspend PressGestureState.(PackedOffset) -> Unit,
  onLongPress: ((PackedOffset) -> Unit)?,
  onDoubleTap: ((PackedOffset) -> Unit)?,
  onTap: ((PackedOffset) -> Unit)?,
  pressScope: PressGestureState,
) {
  val ev = AwaitPointerEvent.awaitFirstDown(this)
  ev.consume()
  val pressJob = scope.launch(start = StartMode.UNDISPATCHED) {
    pressScope.reset()
  }
  // The identity check against the sentinel skips launching onPress when no press handler was
  // supplied.
  if (onPress !== AwaitPointerEvent.NoPressGesture) {
    AwaitPointerEvent.launchAwaitingReset(scope, pressJob) {
      pressScope.onPress(PackedOffset(ev.position))
    }
  }
  val upOrCancel =
    if (onLongPress != null) {
      when (val result = AwaitPointerEvent.awaitLongPressOrCancellation(this, PassMode.Main)) {
        LongPressSuccess -> {
          onLongPress.invoke(PackedOffset(ev.position))
          AwaitPointerEvent.consumeUntilUp(this)
          AwaitPointerEvent.launchAwaitingReset(scope, pressJob) { pressScope.release() }
          return
        }
        is LongPressReleased -> result.change
        is LongPressCanceled -> null
      }
    } else {
      AwaitPointerEvent.waitForUpOrCancellation(this, PassMode.Main)
    }
  val releaseJob =
    if (upOrCancel == null) {
      AwaitPointerEvent.launchAwaitingReset(scope, pressJob) { pressScope.cancel() }
    } else {
      upOrCancel.consume()
      AwaitPointerEvent.launchAwaitingReset(scope, pressJob) { pressScope.release() }
    }
  // A canceled first press ends the gesture without any tap callback.
  if (upOrCancel == null) {
    return
  }
  if (onDoubleTap == null) {
    onTap?.invoke(PackedOffset(upOrCancel.position))
    return
  }
  val secondDown = withTimeoutOrNull(viewConfiguration.doubleTapTimeoutMillis) {
    AwaitPointerEvent.awaitSecondDown(this, upOrCancel)
  }
  if (secondDown == null) {
    onTap?.invoke(PackedOffset(upOrCancel.position))
    return
  }
  val secondPressJob = scope.launch(start = StartMode.UNDISPATCHED) {
    // Joining releaseJob keeps the second reset from running before the first press has been
    // released or canceled.
    releaseJob.join()
    pressScope.reset()
  }
  if (onPress !== AwaitPointerEvent.NoPressGesture) {
    AwaitPointerEvent.launchAwaitingReset(scope, secondPressJob) {
      pressScope.onPress(PackedOffset(secondDown.position))
    }
  }
  val secondUp =
    if (onLongPress != null) {
      when (val result = AwaitPointerEvent.awaitLongPressOrCancellation(this, PassMode.Main)) {
        LongPressSuccess -> {
          onLongPress.invoke(PackedOffset(secondDown.position))
          AwaitPointerEvent.consumeUntilUp(this)
          AwaitPointerEvent.launchAwaitingReset(scope, secondPressJob) { pressScope.release() }
          return
        }
        is LongPressReleased -> result.change
        is LongPressCanceled -> null
      }
    } else {
      AwaitPointerEvent.waitForUpOrCancellation(this, PassMode.Main)
    }
  if (secondUp != null) {
    secondUp.consume()
    AwaitPointerEvent.launchAwaitingReset(scope, secondPressJob) { pressScope.release() }
    onDoubleTap.invoke(PackedOffset(secondUp.position))
    return
  }
  // A canceled second press still reports the first up as a single tap.
  AwaitPointerEvent.launchAwaitingReset(scope, secondPressJob) { pressScope.cancel() }
  onTap?.invoke(PackedOffset(upOrCancel.position))
}
