/*
 * Passes nested-scroll offsets and velocities to kec, and returns zero when enabled is false.
 */
package unnamed

class ScrollingConnection(
    val logic: kec,
    var enabled: Boolean
) : wv8 {

    override fun D(source: Int, consumed: Long, available: Long): Long {
        if (enabled) {
            val logic = this.logic
            // The available offset goes through g, d, a.e, d and h in that order. When logic.a.a()
            // is true, 0L is returned instead.
            if (!logic.a.a()) {
                return logic.h(logic.d(logic.a.e(logic.d(logic.g(available)))))
            }
        }
        return 0L
    }

    override suspend fun V(consumed: Long, available: Long): bqf {
        var velocity = 0L
        if (enabled) {
            val logic = this.logic
            if (!logic.i) {
                // Skipped when logic.i is set, which leaves velocity at zero before bqf.e.
                velocity = logic.a(available).a
            }
            velocity = bqf.e(available, velocity)
        }
        return bqf(velocity)
    }
}
