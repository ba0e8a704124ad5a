package ru.renritec.rutubeapi.wrapper

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Gives Retrofit a [NetworkResponseAdapter] for every API method (suspend ones included) that returns
 * NetworkResponse<S, E>; the error body is read with the converter the Retrofit instance has for E.
 */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        val callType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(callType) != NetworkResponse::class.java) return null
        val successType = getParameterUpperBound(0, callType as ParameterizedType)
        val errorType = getParameterUpperBound(1, callType)
        val errorBodyConverter = retrofit.nextResponseBodyConverter<Any>(null, errorType, annotations)
        return NetworkResponseAdapter<Any, Any>(successType, errorBodyConverter)
    }
}
