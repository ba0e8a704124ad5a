package unnamed

import com.misavel.prevention.Clock
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * Java-callable access to kotlin.time.Duration, which R8 named t84. Java sees a Duration as its raw
 * long and cannot call Duration's hyphenated (-impl) members, so the SDK's Java files call these.
 */
object t84 {
    /** inWholeMilliseconds */
    @JvmStatic @JvmName("e")
    fun e(duration: Duration): Long = duration.inWholeMilliseconds

    /** plus */
    @JvmStatic @JvmName("h")
    fun h(duration: Duration, other: Duration): Duration = duration + other

    /** unaryMinus */
    @JvmStatic @JvmName("m")
    fun m(duration: Duration): Duration = -duration

    /** compareTo */
    @JvmStatic @JvmName("c")
    fun c(duration: Duration, other: Duration): Int = duration.compareTo(other)

    /** toLong(unit) */
    @JvmStatic @JvmName("toLong")
    fun toLong(duration: Duration, unit: DurationUnit): Long = duration.toLong(unit)

    /** toString */
    @JvmStatic @JvmName("l")
    fun l(duration: Duration): String = duration.toString()

    /** box-impl: the Duration object Java holds where Kotlin has a nullable or generic Duration */
    @JvmStatic @JvmName("box")
    fun box(duration: Duration): Duration? = duration

    /** unbox-impl */
    @JvmStatic @JvmName("unbox")
    fun unbox(duration: Duration?): Duration = duration!!

    /** Clock.now(), whose JVM name is hyphenated. */
    @JvmStatic @JvmName("now")
    fun now(clock: Clock): Duration = clock.now()
}
