package unnamed

/**
 * Передаёт дальше значение, если оно [ValueImpl], иначе null.
 */
internal class ValueMapper4(
    private val upstream: FlowCollector2
) : FlowCollector2 {

    override suspend fun emit(value: Any?) {
        // A non-null value that is not BaseValue throws ClassCastException; other non-ValueImpl
        // values become null.
        upstream.emit((value as BaseValue?) as? ValueImpl)
    }
}
