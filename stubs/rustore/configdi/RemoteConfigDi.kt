// Stand-in for the RuStore remote config SDK's internal DI container (ru.rustore.sdk:remoteconfig), which Maven
// Central does not serve: the stores and the remote source that the config sync job resolves.
package configdi

import configsync.ConfigRemoteSource

object RemoteConfigDi {
    @Volatile
    var container: Container? = null

    class Container(
        val configStore: Lazy<ConfigStore>,
        val remoteSource: Lazy<ConfigRemoteSource>,
        val localStore: Lazy<ConfigLocalStore>,
    )
}

/** The config in force. */
class ConfigStore {
    @Volatile
    var values: Map<String, String> = emptyMap()
}

/** The last synced config, kept for the next start. */
class ConfigLocalStore {
    @Volatile
    var saved: Map<String, String>? = null
}
