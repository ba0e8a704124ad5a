package unnamed

/**
 * Replaces every upstream value with the player info built for [playerId] and [settings].
 */
class PlayerInfoFetcher(private val upstream: FlowCollector2, private val infoFactory: PlayerInfoFactory, private val playerId: Int, private val settings: ExoPlayerController) :
    FlowCollector2 {
    /**
     * The incoming value is ignored; every emission forwards newly created player info instead.
     */
    override suspend fun collect(o: Any?) {
        return upstream.collect(PlayerInfoFactory.create(playerId,settings))
    }
}
