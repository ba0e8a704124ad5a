/*
 * Models a load outcome: Success carries a payload, and Error splits into client, server and open
 * miscellaneous failures.
 */
package ru.renritec.multiplatform.core.utils.state

sealed interface DataState<T> {
    sealed interface Error<T> : DataState<T> {
        object Client : Error<Any>

        object Server : Error<Any>

        open class Miscellaneous : Error<Any>
    }

    data class Success<T>(val payload: T) : DataState<T>
}
