package ru.renritec.player.mediasession.multiple

import kotlinx.coroutines.flow.Flow

/**
 * Written from the TV search results view model's call (`zip(...).wrap().onEach { ... }`): the
 * flow handed on as the shared code's wrapped flow type, which emits exactly what its origin emits.
 */
class WrappedFlow<T>(private val origin: Flow<T>) : Flow<T> by origin

fun <T> Flow<T>.wrap(): WrappedFlow<T> = WrappedFlow(this)
