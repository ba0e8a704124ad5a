package unnamed

class EventChannel : zqe {

    companion object

    val events = uo8.e(Integer.MAX_VALUE, 4, rf1.SUSPEND)
    val signals = ewc.a(Integer.MAX_VALUE, Integer.MAX_VALUE, rf1.SUSPEND)

    init {
        uo8.Q(jr2.b(mk3.b), null, null, cre(this, null), 3)
    }

    /**
     * Returns Nothing, so collection ends only by exception or cancellation.
     */
    override suspend fun a(collector: i25): Nothing {
        signals.a(collector)
    }
}
