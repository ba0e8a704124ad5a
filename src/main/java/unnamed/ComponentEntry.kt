package unnamed

import kotlin.reflect.KClass

/** A fetcher factory and the data type it is registered for. */
class ComponentEntry(val factory: coil3.fetch.Fetcher.Factory<*>, val type: KClass<*>, val mask: Int)
