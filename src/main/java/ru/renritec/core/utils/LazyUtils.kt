/*
 * Creates a lazy value without synchronization, so it must only be read from one thread.
 */
package ru.renritec.core.utils

inline fun <T> unsafeLazy(noinline initializer: () -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE, initializer)
