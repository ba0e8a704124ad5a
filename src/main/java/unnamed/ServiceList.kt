package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/** The platform services registered with the application. */
class ServiceList {
    val services: List<Any> = registered.toList()

    companion object {
        @JvmField
        val registered = CopyOnWriteArrayList<Any>()
    }
}
