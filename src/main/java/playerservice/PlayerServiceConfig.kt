package playerservice

/**
 * What a playback service is set up with. A service attaches its config while it is constructed;
 * the base reads it once the service has a context and builds its session.
 */
class PlayerServiceConfig {

    /**
     * The service this config belongs to; null until attach.
     */
    var service: BasePlaybackService? = null
        private set

    fun attach(service: BasePlaybackService) {
        this.service = service
    }
}
