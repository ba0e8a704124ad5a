/*
 * Base for holders that refresh data in a coroutine, optionally from a supplied value.
 */
package ru.renritec.multiplatform.core.utils.state

abstract class DataStateHolder<T> {
    abstract suspend fun update(forcedNewData: T? = null)
}
