// Stand-in for Ktorfit (de.jensklingenberg.ktorfit), which Maven Central does not serve. Ktorfit generates an
// implementation of each API interface at build time; here one proxy reads the request annotations at run time
// and sends the request through a RequestExecutor with Ktor.
package de.jensklingenberg.ktorfit.internal

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.KtorfitResult
import de.jensklingenberg.ktorfit.converter.TypeData
import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.DELETE
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.HEAD
import de.jensklingenberg.ktorfit.http.Headers
import de.jensklingenberg.ktorfit.http.PATCH
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.PUT
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Query
import de.jensklingenberg.ktorfit.http.QueryMap
import de.jensklingenberg.ktorfit.http.Url
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.hostWithPort
import io.ktor.http.encodeURLPathPart
import io.ktor.util.reflect.TypeInfo
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.KType
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.jvm.kotlinFunction

/**
 * Sends a request built by [block] and returns the response.
 */
interface RequestExecutor {
    suspend fun execute(block: HttpRequestBuilder.() -> Unit): HttpResponse
}

/**
 * Implements [service] with calls through [requestExecutor].
 */
fun <T : Any> Ktorfit.create(service: KClass<T>, requestExecutor: RequestExecutor): T {
    // The proxy never reads ktorfit.httpClient: every request goes through requestExecutor, while
    // Ktorfit sends through its configured client.
    val handler = ServiceHandler(this, requestExecutor)
    @Suppress("UNCHECKED_CAST")
    return Proxy.newProxyInstance(service.java.classLoader, arrayOf(service.java), handler) as T
}

/**
 * Ktorfit's own create<T>() takes no argument and returns build-time generated code; this one
 * needs a RequestExecutor and returns a reflective proxy.
 */
inline fun <reified T : Any> Ktorfit.create(requestExecutor: RequestExecutor): T = create(T::class, requestExecutor)

private class ServiceHandler(
    private val ktorfit: Ktorfit,
    private val requestExecutor: RequestExecutor,
) : InvocationHandler {

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        if (method.declaringClass == Any::class.java) {
            return when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                else -> "Ktorfit service " + proxy.javaClass.interfaces.joinToString { it.name }
            }
        }
        val function = method.kotlinFunction ?: error("Not a Kotlin function: $method")
        val returnType = function.returnType
        val arguments: List<Any?> = args?.toList() ?: emptyList()
        val typeData = typeDataOf(returnType)
        if (!function.isSuspend) {
            val converter = ktorfit.converterFactories.firstNotNullOfOrNull { it.responseConverter(typeData, ktorfit) }
                ?: error("No response converter for non-suspend function ${method.name}")
            return converter.convert { requestExecutor.execute(buildRequest(function, arguments)) }
        }
        @Suppress("UNCHECKED_CAST")
        val continuation = arguments.last() as Continuation<Any?>
        val callArguments = arguments.dropLast(1)
        val call: suspend () -> Any? = { suspendCall(function, callArguments, typeData) }
        return call.startCoroutineUninterceptedOrReturn(continuation)
    }

    private suspend fun suspendCall(function: kotlin.reflect.KFunction<*>, arguments: List<Any?>, typeData: TypeData): Any? {
        val block = buildRequest(function, arguments)
        val converter = ktorfit.converterFactories.firstNotNullOfOrNull { it.suspendResponseConverter(typeData, ktorfit) }
        if (converter != null) {
            val result = try {
                KtorfitResult.Success(requestExecutor.execute(block))
            } catch (e: Exception) {
                KtorfitResult.Failure(e)
            }
            return converter.convert(result)
        }
        val response = requestExecutor.execute(block)
        return when (typeData.typeInfo.type) {
            HttpResponse::class -> response
            Unit::class -> Unit
            else -> response.body(typeData.typeInfo)
        }
    }

    private fun buildRequest(function: kotlin.reflect.KFunction<*>, arguments: List<Any?>): HttpRequestBuilder.() -> Unit {
        val (httpMethod, path) = httpMethodOf(function)
        val headers = function.findAnnotation<Headers>()?.value.orEmpty()
        // Only Path, Url, Query, QueryMap and Body shape the request here; the stub has no Header,
        // Field or Part parameter annotations, which Ktorfit offers.
        val valueParameters = function.parameters.filter { it.kind == KParameter.Kind.VALUE }
        return {
            method = httpMethod
            var relativeUrl = path
            var fullUrl: String? = null
            valueParameters.forEachIndexed { index, parameter ->
                val value = arguments.getOrNull(index)
                parameter.findAnnotation<Path>()?.let { annotation ->
                    val name = annotation.value.ifEmpty { parameter.name.orEmpty() }
                    val text = value?.toString().orEmpty()
                    relativeUrl = relativeUrl.replace("{$name}", if (annotation.encoded) text else text.encodeURLPathPart())
                }
                parameter.findAnnotation<Url>()?.let { fullUrl = value?.toString() }
            }
            val target = fullUrl ?: relativeUrl
            // A path with a leading slash is resolved from the base URL's host root, as a relative URL is.
            url(
                when {
                    target.startsWith("http://") || target.startsWith("https://") -> target
                    target.startsWith("/") -> io.ktor.http.Url(ktorfit.baseUrl).let { "${it.protocol.name}://${it.hostWithPort}" } + target
                    else -> ktorfit.baseUrl + target
                }
            )
            valueParameters.forEachIndexed { index, parameter ->
                val value = arguments.getOrNull(index)
                // The encoded flag of Query and QueryMap is never read: values always go through
                // Ktor's parameter(), which encodes them, while Ktorfit leaves values marked
                // encoded as they are.
                parameter.findAnnotation<Query>()?.let { annotation ->
                    val name = annotation.value.ifEmpty { parameter.name.orEmpty() }
                    when (value) {
                        null -> Unit
                        is Iterable<*> -> value.filterNotNull().forEach { parameter(name, it) }
                        is Array<*> -> value.filterNotNull().forEach { parameter(name, it) }
                        else -> parameter(name, value)
                    }
                }
                if (parameter.findAnnotation<QueryMap>() != null) {
                    (value as? Map<*, *>)?.forEach { (key, item) -> if (key != null && item != null) parameter(key.toString(), item) }
                }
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

    private fun httpMethodOf(function: kotlin.reflect.KFunction<*>): Pair<HttpMethod, String> {
        function.findAnnotation<GET>()?.let { return HttpMethod.Get to it.value }
        function.findAnnotation<POST>()?.let { return HttpMethod.Post to it.value }
        function.findAnnotation<PUT>()?.let { return HttpMethod.Put to it.value }
        function.findAnnotation<PATCH>()?.let { return HttpMethod.Patch to it.value }
        function.findAnnotation<DELETE>()?.let { return HttpMethod.Delete to it.value }
        function.findAnnotation<HEAD>()?.let { return HttpMethod.Head to it.value }
        error("No HTTP method annotation on ${function.name}")
    }
}

internal fun typeInfoOf(type: KType): TypeInfo = TypeInfo(type.classifier as KClass<*>, type)

internal fun typeDataOf(type: KType): TypeData = TypeData(
    qualifiedName = (type.classifier as? KClass<*>)?.qualifiedName.orEmpty(),
    typeArgs = type.arguments.mapNotNull { it.type }.map { typeDataOf(it) },
    isNullable = type.isMarkedNullable,
    typeInfo = typeInfoOf(type),
)
