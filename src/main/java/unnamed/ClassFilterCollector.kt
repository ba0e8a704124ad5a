/*
 * Returns the registry items whose instance has exactly the given class, ignoring the scope
 * argument, so subclasses do not match.
 */
package unnamed

import kotlin.reflect.KClass

class ClassFilterCollector(
    private val registry: InstanceRegistry,
    private val clazz: KClass<*>
) : suspend (Any?) -> List<RegisteredInstance> {

    override suspend fun invoke(scope: Any?): List<RegisteredInstance> {
        return registry.items
            .filter { it.instance::class == clazz }
    }
}
