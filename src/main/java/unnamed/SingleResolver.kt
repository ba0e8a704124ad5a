/*
 * Looks up a RemoteSource in the scope and returns the result of its load.
 */
package unnamed

class SingleResolver(private val scope: Scope3) {
    suspend fun resolve(): Any? {
        return (scope.get(RemoteSource::class, null, null) as RemoteSource).load()
    }
}
