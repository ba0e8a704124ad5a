@file:JvmName("MonotonicMarks")

package unnamed

import kotlin.time.Duration
import kotlin.time.TimeSource

/*
 * Java access to kotlin.time's monotonic ValueTimeMark, whose members Java cannot call (hyphenated
 * JVM names). A ValueTimeMark and a Duration travel as their raw long in these signatures.
 */

/** ValueTimeMark.elapsedNow() of the mark with this reading. */
@JvmName("elapsedSince")
fun elapsedSince(mark: TimeSource.Monotonic.ValueTimeMark): Duration = mark.elapsedNow()

/** mark - other, as ValueTimeMark.minus(ValueTimeMark). */
@JvmName("difference")
fun difference(mark: TimeSource.Monotonic.ValueTimeMark, other: TimeSource.Monotonic.ValueTimeMark): Duration = mark - other

/** ValueTimeMark.compareTo(ValueTimeMark). */
@JvmName("compare")
fun compare(mark: TimeSource.Monotonic.ValueTimeMark, other: TimeSource.Monotonic.ValueTimeMark): Int = mark.compareTo(other)
