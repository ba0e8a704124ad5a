/*
 * Turns a Retrofit call into one whose every outcome reaches the callback's onResponse as a
 * NetworkResponse, so callers never see onFailure. The enqueue method forwards to the wrapped call
 * and sorts what comes back: a successful HTTP status becomes Success, a failed status with an
 * error body the converter can read becomes ApiError, and any other failed status becomes
 * UnknownError. Transport failures become NetworkError for IOException and UnknownError for
 * anything else. State queries, cancellation and cloning go to the wrapped call, and only
 * asynchronous use is supported.
 */
package ru.renritec.rutubeapi.wrapper

import java.io.IOException
import ru.renritec.rutubeapi.exception.UnknownErrorException
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response as RetrofitResponse

/**
 * Wrapper for [Call], which consumes a response (or error) from encapsulated [Call]
 * and provides [Call] of sealed type NetworkResponse<T, U> for it.
 */
internal class NetworkResponseCall<S : Any, E : Any>(
    private val delegate: Call<S>,
    private val errorConverter: Converter<ResponseBody, E>
) :
    Call<NetworkResponse<S, E>> {
    /**
     * The callback always receives this wrapper as its call, not the wrapped delegate.
     */
    override fun enqueue(callback: Callback<NetworkResponse<S, E>>) {
        return delegate.enqueue(object : Callback<S> {
            override fun onResponse(call: Call<S>, response: RetrofitResponse<S>) {
                val body = response.body()
                val code = response.raw().code
                val headers = response.headers()
                val errorBody = response.errorBody()

                // The raw OkHttp check counts any 2xx status as success, so a 204 arrives as
                // Success with a null body.
                if (response.raw().isSuccessful) {
                    callback.onResponse(this@NetworkResponseCall,
                        RetrofitResponse.success(
                            NetworkResponse.Success(body, headers)
                        )
                    )
                } else {
                    // A body with length 0 is not converted, while an unknown length (-1) still
                    // is. A converter exception becomes null, so a 500 with a body the converter
                    // cannot parse falls through to UnknownError.
                    val error = if (errorBody != null && errorBody.contentLength() != 0L) {
                        try {
                            errorConverter.convert(errorBody)
                        } catch (ex: Exception) {
                            null
                        }
                    } else {
                        null
                    }

                    if (error != null) {
                        callback.onResponse(this@NetworkResponseCall,
                            RetrofitResponse.success(
                                NetworkResponse.ApiError(error, code, headers)
                            )
                        )
                    } else {
                        // This branch keeps neither the status code nor the headers.
                        callback.onResponse(this@NetworkResponseCall,
                            RetrofitResponse.success(
                                NetworkResponse.UnknownError(UnknownErrorException())
                            )
                        )
                    }
                }
            }

            // IOExceptions, such as connection failures and timeouts, keep the exception itself;
            // other throwables keep only their message.
            override fun onFailure(call: Call<S>, throwable: Throwable) {
                val networkResponse =  when (throwable) {
                    is IOException -> NetworkResponse.NetworkError(throwable)
                    else -> NetworkResponse.UnknownError(UnknownErrorException(throwable.message))
                }
                callback.onResponse(this@NetworkResponseCall, RetrofitResponse.success(networkResponse))
            }

        })
    }

    override fun isExecuted() = delegate.isExecuted()

    /**
     * The clone wraps a clone of the delegate with the same converter, so it can be enqueued
     * again.
     */
    override fun clone(): NetworkResponseCall<S, E> = NetworkResponseCall(delegate.clone(), errorConverter)

    override fun isCanceled() = delegate.isCanceled()

    override fun cancel() = delegate.cancel()

    override fun request() = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()

    /**
     * Callers must use enqueue, because execute always throws.
     */
    override fun execute(): RetrofitResponse<NetworkResponse<S, E>> =
        throw UnsupportedOperationException("NetworkResponseCall doesn't support execute")
}
