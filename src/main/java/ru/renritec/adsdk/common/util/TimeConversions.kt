/*
 * Wraps Int and Long counts in the Sec and Ms types, and converts between seconds, milliseconds
 * and microseconds by factors of 1000.
 */
package ru.renritec.adsdk.common.util

import ru.renritec.adsdk.common.clazz.lightweight.time.Sec
import ru.renritec.adsdk.common.clazz.lightweight.time.Us
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms

fun Long.asSec(): Sec {
    return Sec(this)
}

fun Int.asSec(): Sec {
    return Sec(this.toLong())
}

fun Long.asMs(): Ms {
    return Ms(this)
}

fun Int.asMs(): Ms {
    return Ms(this.toLong())
}

fun Sec.toMs(): Ms {
    return (this.value * 1_000).asMs()
}

/**
 * Integer division truncates, so 1999 ms becomes 1 s.
 */
fun Ms.toSec(): Sec {
    return (this.value / 1_000).asSec()
}

fun Ms.toUs(): Us {
    return Us(this.value * 1_000)
}
