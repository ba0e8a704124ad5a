package unnamed

/** Written from its callers: a provider of one kind of config, as the TV playback service injects it (no member is called). */
interface ConfigProvider<T>
