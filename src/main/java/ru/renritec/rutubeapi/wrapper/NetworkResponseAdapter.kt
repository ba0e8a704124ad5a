package ru.renritec.rutubeapi.wrapper

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter

/**
 * This adapter wraps a call into [NetworkResponseCall], so that the server's response is delivered as an instance of sealed class [NetworkResponse].
 * Failed requests become [NetworkResponse.NetworkError] or [NetworkResponse.UnknownError], http errors with a readable body become
 * [NetworkResponse.ApiError], and successful http responses become [NetworkResponse.Success].
 */
class NetworkResponseAdapter<S : Any, E : Any>(
    val successType: Type,
    val errorBodyConverter: Converter<ResponseBody, E>,
) :
    CallAdapter<S, Call<NetworkResponse<S, E>>> {

    /**
     * Returns the plain success type, so the body is converted as S and not as NetworkResponse.
     */
    override fun responseType(): Type = successType

    /**
     * Each call gets its own wrapper; all wrappers share the one error body converter.
     */
    override fun adapt(call: Call<S>): Call<NetworkResponse<S, E>> {
        return NetworkResponseCall(call, errorBodyConverter)
    }

}
