package unnamed

import kotlin.reflect.KClass

/** A mapper and the data type it is registered for. */
class MapperEntry(val mapper: coil3.map.Mapper<*, *>, val type: KClass<*>)
