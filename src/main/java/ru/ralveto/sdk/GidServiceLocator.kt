/*
 * Resolves shared SDK services by class. Explicitly added implementations are kept in a map;
 * anything missing is built by the first factory that returns an instance, then cached. initialize
 * resets the map for a new context and config, keeps only the IUrlProvider entry, and closes the
 * Closeable services it held.
 */
package ru.ralveto.sdk

import android.content.Context

import java.io.Closeable
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

import ru.ralveto.sdk.datalayer.IUrlProvider
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.GidConfig

internal object GidServiceLocator {

    private val implementations = ConcurrentHashMap<Any, Any?>()

    /**
     * push adds at the head, so the most recently added factory is asked first and the built-in
     * GidFactory last.
     */
    private var factories = LinkedList<IFactory>()

    init {
        addFactory(GidFactory())
    }

    /**
     * Throws IllegalStateException when no factory returns a non-null instance for the class.
     */
    private fun findImplementation(clazz: Class<*>): Any {
        factories.forEach { factory ->
            factory.create(clazz)?.let {
                return@findImplementation it
            }
        }

        throw IllegalStateException("Implementation not found for $clazz")
    }

    fun addFactory(factory: IFactory) {
        factories.push(factory)
    }

    val context: Context
        get() = inject(Context::class.java)

    fun <TYPE> addImplementation(clazz: Class<TYPE>, impl: TYPE) {
        implementations[clazz] = impl
    }

    /**
     * Looks only at the map: a class that a factory could create still reports false until it has
     * been injected once.
     */
    fun <TYPE> hasImplementation(clazz: Class<TYPE>) = implementations[clazz] != null

    fun initialize(context: Context, config: GidConfig) {
        // Closeables are collected before the map is cleared, and closed only after the new
        // context and config are stored. A failing close is logged and the remaining ones still
        // run.
        val closeables = implementations.values.filterIsInstance<Closeable>()

        implementations.entries.removeIf { it.key != IUrlProvider::class.java }
        implementations[Context::class.java] = context
        implementations[GidConfig::class.java] = config

        closeables.forEach {
            try {
                it.close()
            } catch (e: Throwable) {
                GidLogger.e(e)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <TYPE> inject(clazz: Class<TYPE>): TYPE {
        val impl = implementations[clazz]
        if (impl == null) {
            val created = findImplementation(clazz)
            implementations[clazz] = created
            return created as TYPE
        }
        return impl as TYPE
    }

    /**
     * Returns a Lazy, so the lookup happens on first read. Fields declared with it, as in
     * PrefsFactory, resolve against whatever the map holds at that moment.
     */
    inline fun <reified TYPE : Any> inject(): Lazy<TYPE> {
        return lazy {
            inject(TYPE::class.java)
        }
    }

    interface IFactory {
        fun create(clazz: Class<*>): Any?
    }
}
