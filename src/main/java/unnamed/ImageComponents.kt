/*
 * Casts each untyped list element to the Coil type its list expects and adds it to a
 * ComponentRegistry builder. An element of the wrong type throws ClassCastException. The registry
 * then stops being built. Within each list, elements are added in list order.
 */
package unnamed

import coil3.ComponentRegistry
import coil3.decode.Decoder
import coil3.fetch.Fetcher
import coil3.intercept.Interceptor
import coil3.key.Keyer
import coil3.map.Mapper
import kotlin.reflect.KClass

/**
 * The image loader's component registry from its lists: interceptors, mapper entries, keyer
 * pairs, fetcher entries and decoder factories.
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun ImageComponents(
    interceptors: List<Any>,
    mappers: List<Any>,
    keyers: List<Any>,
    fetchers: List<Any>,
    decoders: List<Any>,
): ComponentRegistry {
    val builder = ComponentRegistry.Builder()
    for (interceptor in interceptors) builder.add(interceptor as Interceptor)
    for (entry in mappers) {
        // Mapper entries are MapperEntry objects carrying the mapper and the input type it
        // handles.
        entry as MapperEntry
        builder.add(entry.mapper as Mapper<Any, *>, entry.type as KClass<Any>)
    }
    for (entry in keyers) {
        // Keyers come as plain Pairs: the keyer first, its input type second.
        entry as Pair<*, *>
        builder.add(entry.first as Keyer<Any>, entry.second as KClass<Any>)
    }
    for (entry in fetchers) {
        // Fetcher entries are ComponentEntry objects pairing a factory with its data type.
        entry as ComponentEntry
        builder.add(entry.factory as Fetcher.Factory<Any>, entry.type as KClass<Any>)
    }
    for (decoder in decoders) builder.add(decoder as Decoder.Factory)
    return builder.build()
}
