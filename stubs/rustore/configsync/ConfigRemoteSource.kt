// Stand-in for the RuStore remote config SDK (ru.rustore.sdk:remoteconfig), which Maven Central does not serve:
// the config server is whatever answers fetch().
package configsync

fun interface ConfigRemoteSource {
    fun fetch(): Map<String, String>
}

class DependenciesNotInitializedException : IllegalStateException("RemoteConfigDi.container is not set")
