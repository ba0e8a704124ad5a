package ru.renritec.core.delegate.viewbinding.internal

/**
 * The onViewDestroyed callback that does nothing with the binding it is handed.
 */
fun <T> emptyVbCallback(): (T) -> Unit = {}
