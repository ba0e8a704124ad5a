/*
 * Reads host.starter and always returns null.
 */
package unnamed

object ServiceStartCoroutine {
    suspend fun startService(host: ServiceHost): Any? {
        val starter = host.starter
        return null
    }
}
