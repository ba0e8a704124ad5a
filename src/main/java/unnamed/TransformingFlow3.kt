package unnamed

class TransformingFlow3(
    val source: FlowCollector2,
    val transform: DataKey
) : FlowCollector2 {

    override suspend fun collect(value: Any?) {
        // Values must be Preferences; only the entry under transform is passed on.
        source.collect((value as Preferences).get(transform))
    }
}
