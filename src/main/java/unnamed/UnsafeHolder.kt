package unnamed

import sun.misc.Unsafe

/** The platform's sun.misc.Unsafe instance (read once from Unsafe.theUnsafe), for the field CAS users. */
object UnsafeHolder {
    @JvmField
    val unsafe: Unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").let {
        it.isAccessible = true
        it.get(null) as Unsafe
    }
}
