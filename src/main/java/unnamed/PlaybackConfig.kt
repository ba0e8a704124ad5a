package unnamed

/** Written from the TV playback service, which injects a config provider of its [Config] (no member is called). */
interface PlaybackConfig {
    interface Config
}
