package unnamed

class MpcKeyMapper(
    val upstream: FlowCollector2<String>,
) : FlowCollector2<MpcRequest> {

    /**
     * Only the request's key is passed upstream, and its other fields are dropped.
     */
    override suspend fun emit(value: MpcRequest) {
        upstream.emit(value.key)
    }
}
