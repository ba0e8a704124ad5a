/*
 * Builds an API service at run time from a JDK dynamic proxy: every call on the interface reaches
 * invoke, which turns the Kotlin function's annotations, arguments and return type into a
 * RequestData and hands it to the client. setClient must run before the first call; Ktorfit.create
 * does this through the KtorfitService interface. requestBlock reads the annotations when the call
 * is made and returns a block that sets the method, URL, query, body and headers once the client
 * builds the request.
 */
package ru.renritec.ktorfit.internal

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.encodeURLPathPart
import io.ktor.util.reflect.TypeInfo
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KParameter
import kotlin.reflect.KType
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.jvm.kotlinFunction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import ru.renritec.ktorfit.http.Body
import ru.renritec.ktorfit.http.DELETE
import ru.renritec.ktorfit.http.GET
import ru.renritec.ktorfit.http.Headers
import ru.renritec.ktorfit.http.PATCH
import ru.renritec.ktorfit.http.POST
import ru.renritec.ktorfit.http.PUT
import ru.renritec.ktorfit.http.Path
import ru.renritec.ktorfit.http.Query
import ru.renritec.ktorfit.http.Url

/**
 * Implements the API interface [serviceClass] from its request annotations: each call becomes a
 * [RequestData] run by the client set with [setClient]. A function with a nullable return type
 * gives null on failure; a Flow function is not suspend and sends its request when collected.
 *
 * An implementation class can delegate to it:
 * `class _XImpl private constructor(p: KtorfitServiceProxy<X>) : X by p.service, KtorfitService by p`.
 */
class KtorfitServiceProxy<T : Any>(serviceClass: KClass<T>) : KtorfitService {

    /**
     * Null until setClient; any call before then ends in the error in invoke.
     */
    private var client: Client? = null

    override fun setClient(client: Client) {
        this.client = client
    }

    /**
     * Created once in the constructor; the handler turns the null argument array of a function
     * with no parameters into an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    val service: T = Proxy.newProxyInstance(
        serviceClass.java.classLoader,
        arrayOf(serviceClass.java),
        InvocationHandler { proxy, method, args -> invoke(proxy, method, args?.toList() ?: emptyList()) },
    ) as T

    private fun invoke(proxy: Any, method: Method, args: List<Any?>): Any? {
        // equals, hashCode and toString of Any are answered here, by identity or a fixed label, so
        // they never send a request.
        if (method.declaringClass == Any::class.java) {
            return when (method.name) {
                "equals" -> proxy === args.getOrNull(0)
                "hashCode" -> System.identityHashCode(proxy)
                else -> "KtorfitServiceProxy(" + method.declaringClass.name + ")"
            }
        }
        val function = method.kotlinFunction ?: error("Not a Kotlin function: $method")
        val requestClient = client ?: error("No client set for ${method.declaringClass.name}")
        val returnType = function.returnType
        // For Flow<User> each response body is read as User; a Flow with a star argument falls
        // back to the whole return type.
        val elementType = if (returnType.classifier == Flow::class) returnType.arguments.firstOrNull()?.type ?: returnType else returnType
        // A suspend function's last JVM argument is its Continuation, which is not a value
        // parameter and must not be matched against the annotations.
        val callArguments = if (function.isSuspend) args.dropLast(1) else args
        val data = RequestData<Any, Any>(
            typeInfo = typeInfoOf(returnType),
            responseTypeInfo = typeInfoOf(elementType),
            errorPolicy = if (returnType.isMarkedNullable) ErrorPolicy.SUPPRESS else ErrorPolicy.THROW,
            block = requestBlock(function, callArguments, requestClient.baseUrl),
        )
        // Non-suspend calls are checked only here, after the request data is built; the client's
        // result is cast to a Flow and asked for only inside the outer flow.
        if (!function.isSuspend) {
            check(returnType.classifier == Flow::class) { "Only suspend and Flow functions are supported: $method" }
            @Suppress("UNCHECKED_CAST")
            return flow { emitAll(requestClient.suspendRequest(data) as Flow<Any?>) }
        }
        @Suppress("UNCHECKED_CAST")
        val continuation = args.last() as Continuation<Any?>
        val call: suspend () -> Any? = { requestClient.suspendRequest(data) }
        // Runs the request on the caller's continuation: the result either comes back at once or
        // as COROUTINE_SUSPENDED, and the continuation is resumed later with the value.
        return call.startCoroutineUninterceptedOrReturn(continuation)
    }

    /**
     * The returned block reads arguments by position, so index i of valueParameters must match
     * arguments[i], which holds once the continuation is dropped.
     */
    private fun requestBlock(function: KFunction<*>, arguments: List<Any?>, baseUrl: String): HttpRequestBuilder.() -> Unit {
        val (httpMethod, path) = httpMethodOf(function)
        val headers = function.findAnnotation<Headers>()?.value.orEmpty()
        val valueParameters = function.parameters.filter { it.kind == KParameter.Kind.VALUE }
        return {
            method = httpMethod
            var relativeUrl = path
            var fullUrl: String? = null
            // This first pass only settles the URL, because url() below replaces it and the query
            // parameters must be added afterwards. With @Path id = "a b" not encoded, users/{id}
            // becomes users/a%20b.
            valueParameters.forEachIndexed { index, parameter ->
                val value = arguments.getOrNull(index)
                parameter.findAnnotation<Path>()?.let { annotation ->
                    val name = annotation.value.ifEmpty { parameter.name.orEmpty() }
                    val text = value?.toString().orEmpty()
                    relativeUrl = relativeUrl.replace("{$name}", if (annotation.encoded) text else text.encodeURLPathPart())
                }
                // The value of the last @Url parameter decides, and when it is null the relative
                // path is used.
                parameter.findAnnotation<Url>()?.let { fullUrl = value?.toString() }
            }
            val target = fullUrl ?: relativeUrl
            // An absolute target is used as it is; any other is joined to the base by plain
            // concatenation, so the slash between them has to come from one of the two.
            url(if (target.startsWith("http://") || target.startsWith("https://")) target else baseUrl + target)
            valueParameters.forEachIndexed { index, parameter ->
                val value = arguments.getOrNull(index)
                parameter.findAnnotation<Query>()?.let { annotation ->
                    val name = annotation.value.ifEmpty { parameter.name.orEmpty() }
                    // A null query value adds nothing; a list adds one parameter per non-null
                    // element, so ids = [1, 2] gives ids=1&ids=2.
                    when (value) {
                        null -> Unit
                        is Iterable<*> -> value.filterNotNull().forEach { parameter(name, it) }
                        else -> parameter(name, value)
                    }
                }
                // A null body is not set; the declared parameter type, not the runtime class, goes
                // to the serializer.
                if (parameter.findAnnotation<Body>() != null && value != null) {
                    setBody(value, typeInfoOf(parameter.type))
                }
            }
            headers.forEach { line ->
                val separator = line.indexOf(':')
                if (separator > 0) header(line.substring(0, separator).trim(), line.substring(separator + 1).trim())
            }
        }
    }

    /**
     * The first annotation found in this order decides, so a function marked both GET and POST
     * becomes a GET.
     */
    private fun httpMethodOf(function: KFunction<*>): Pair<HttpMethod, String> {
        function.findAnnotation<GET>()?.let { return HttpMethod.Get to it.value }
        function.findAnnotation<POST>()?.let { return HttpMethod.Post to it.value }
        function.findAnnotation<PUT>()?.let { return HttpMethod.Put to it.value }
        function.findAnnotation<PATCH>()?.let { return HttpMethod.Patch to it.value }
        function.findAnnotation<DELETE>()?.let { return HttpMethod.Delete to it.value }
        error("No HTTP method annotation on ${function.name}")
    }

    private companion object {
        /**
         * Requires a class as the classifier; the full KType keeps the generic arguments for body
         * conversion.
         */
        fun typeInfoOf(type: KType): TypeInfo = TypeInfo(type.classifier as KClass<*>, type)
    }
}
