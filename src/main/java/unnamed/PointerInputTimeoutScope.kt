/*
 * Scope for a pointer-input handler that forwards density conversions to a DensityScope and is
 * itself the continuation that resumes the handler's coroutine. awaitPass stores the requested
 * pass and the suspended continuation for something else to resume. withTimeout launches a
 * PointerTimeoutCoroutine alongside the block and cancels it when the block ends. On resume, the
 * scope removes itself from density.pendingHandlers under density.lock before resuming
 * continuation.
 */
package unnamed

import androidx.compose.ui.input.pointer.CancelTimeoutCancellationException
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class PointerInputTimeoutScope(
  val density: DensityScope,
  val continuation: CancellableContinuation<Any?>,
) :DensityConverter, Continuation<Any?> {

  /**
   * Pass most recently requested through awaitPass; starts as Main.
   */
  private var pointerPass: PassMode =
    PassMode.Main
  /**
   * Set by awaitPass; withTimeout with a non-positive time resumes it with a timeout failure.
   */
  internal var pendingContinuation: CancellableContinuation<Any?>? =
    null
  private val delegate: DensityScope = density

  fun getLayoutSize(): ViewConfig {
    return NodeOwners.requireOwner(density).viewConfig
  }

  // Half of the amount by which the minimum touch target exceeds the node size, per axis
  fun centerOffset(): Long {
    // Both values are packed as two 32-bit halves: the touch-target size holds float bits, read
    // with fromBits, while density.size holds integer pixels, read with toInt.
    val shiftedSize = density.dpSizeToPxSize(
      getLayoutSize().minimumTouchTargetSize()
    )
    val x = Float.fromBits((shiftedSize shr 32).toInt())
    val top = Float.fromBits((shiftedSize and 0xFFFFFFFFL).toInt())
    val size = density.size
    val x1 = size shr 32
    val top1 = size and 0xFFFFFFFFL
    val fraction = 0.5f
    // maxOf clamps at zero when the node already meets the target. For example, a 48 px target on
    // a 40 px wide node gives offsetX 8 and offsetXHalf 4.
    val offsetX = maxOf(
      0f, x - x1.toInt().toFloat()
    )
    val offsetXHalf = fraction * offsetX
    val offsetY = maxOf(
      0f, top - top1.toInt().toFloat()
    )
    val offsetYHalf = fraction * offsetY
    // Repacks the halves as float bits, x in the high word and y in the low word.
    return (offsetXHalf.toRawBits().toLong() shl 32) or (offsetYHalf.toRawBits().toLong() and 0xFFFFFFFFL)
  }

  /**
   * The lambda stores the continuation without resuming it, so the caller stays suspended until
   * that stored continuation is resumed elsewhere.
   */
  suspend fun awaitPass(pass: PassMode) = suspendCancellableCoroutine<Any?> {
    pointerPass = pass
    pendingContinuation = it
  }

  /**
   * Divides by the density directly instead of calling the delegate; dpToPx below multiplies by
   * the same value.
   */
  override fun pxToDp(px: Float): Float {
    return px / density.getDensity()
  }

  override fun pxToSp(px: Float): Long {
    return delegate.pxToSp(px)
  }

  override fun dpToSp(dp: Float): Long {
    return delegate.dpToSp(dp)
  }

  override fun dpToPx(dp: Float): Float {
    return delegate.getDensity() * dp
  }

  override fun getDensity(): Float {
    return delegate.getDensity()
  }

  override fun getFontScale(): Float {
    return delegate.getFontScale()
  }

  override fun dpSizeToPxSize(sizeDp: Long): Long {
    return delegate.dpSizeToPxSize(sizeDp)
  }

  override fun pxSizeToDpSize(sizePx: Long): Long {
    return delegate.pxSizeToDpSize(sizePx)
  }

  override fun spToPx(sp: Long): Float {
    return delegate.spToPx(sp)
  }

  override fun spToPxChecked(sp: Long): Float {
    return delegate.spToPxChecked(sp)
  }

  override fun roundToPx(f: Float): Int {
    return delegate.roundToPx(f)
  }

  override fun intToDp(value: Int): Float {
    return delegate.intToDp(value)
  }


  suspend fun withTimeout(timeMillis: Long, block: suspend PointerInputTimeoutScope.() -> Any?): Any? {
    // A zero or negative time fails the pending wait at once, but the block still runs and the
    // timeout coroutine is still launched.
    if (timeMillis <= 0L) {
      pendingContinuation?.resumeWith(Result.failure(PointerEventTimeoutCancellationException(timeMillis)))
    }
    val timeoutJob = CoroutineLauncher.start(density.launchScope(), null, null,
      PointerTimeoutCoroutine(timeMillis, this, null), 3)
    try {
      return block(this)
    } finally {
      // Runs whether the block returns or throws, so the timer started for this block is stopped
      // once the block ends.
      timeoutJob.cancel(CancelTimeoutCancellationException)
    }
  }

  suspend fun withTimeoutOrNull(timeMillis: Long, block: suspend PointerInputTimeoutScope.() -> Any?): Any? {
    return try {
      withTimeout(timeMillis, block)
    } catch (e: PointerEventTimeoutCancellationException) {
      null
    }
  }

  /**
   * This scope adds no context elements of its own.
   */
  override val context: CoroutineContext
    get() = EmptyCoroutineContext

  override fun resumeWith(result: Result<Any?>) {
    // Removes itself from the pending handlers under the lock before resuming, so the list no
    // longer holds it when the handler continues.
    synchronized(density.lock) {
      density.pendingHandlers.remove(this)
    }
    continuation.resumeWith(result)
  }
}
