package ru.renritec.rutubeapi.wrapper

import java.io.IOException
import ru.renritec.rutubeapi.exception.UnknownErrorException
import okhttp3.Headers

/**
 * This sealed class represents the result of calling the remote API.
 * [T] type of the successful response, [U] type of the error response.
 * [NetworkResponse.Success] indicates the request was successful. [NetworkResponse.Success.body] contains the result of the request.
 * [NetworkResponse.ApiError] indicates the request failed with some error due to a non-successful http status code.
 * [NetworkResponse.NetworkError] indicates an error trying to execute the request. Either it was not able to connect to the server or it was not able to read the response.
 * [NetworkResponse.UnknownError] indicates an unexpected error during request's processing.
 */
sealed class NetworkResponse<out T, out U> {
    /**
     * body is nullable: a successful status with an empty body still arrives as Success, with body
     * null.
     */
    data class Success<T : Any>(val body: T?, val headers: Headers? = null) : NetworkResponse<T, Nothing>()
    /**
     * Created only when the error body was read and converted to a non-null U; code is the raw
     * HTTP status.
     */
    data class ApiError<U : Any>(val body: U, val code: Int, val headers: Headers? = null) : NetworkResponse<Nothing, U>()
    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()
    /**
     * Holds a message only when the cause was a non-IO throwable.
     */
    data class UnknownError(val error: UnknownErrorException?) : NetworkResponse<Nothing, Nothing>()
}
