/*
 * Represents network-client failures as one exception hierarchy. The abstract base holds an
 * optional NetworkClientResponse, a message and a cause, and each nested subclass only labels a
 * kind of failure (network, timeout, redirect, I/O, client, server) while passing those values up
 * unchanged. Both import aliases name the same NetworkClientResponse type, so every response
 * parameter takes the same kind of object. Code outside the module reads the attached response
 * through getResponse, because the property itself is internal.
 */
package ru.renritec.mutliplatform.core.networkclient.api

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse as HttpRequestBase
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse as HttpResponse

public abstract class NetworkClientException(
    internal val response: HttpRequestBase?,
    override val message: String?,
    override val cause: Throwable?
) : Exception(message, cause) {

    public class NetworkException(
        response: HttpRequestBase?,
        message: String?,
        cause: Throwable?
    ) : NetworkClientException(response, message, cause)

    /**
     * Holds no response, message or cause, since all three are fixed to null, and its constructor
     * is protected.
     */
    public class SocketTimeoutException protected constructor() :
        NetworkClientException(response = null, message = null, cause = null)

    public class TimeoutException : NetworkClientException {
        /**
         * Timeout without a response, so response is set to null.
         */
        public constructor(
            message: String?,
            cause: Throwable?
        ) : super(response = null, message = message, cause = cause)

        public constructor(
            response: HttpRequestBase?,
            message: String?,
            cause: Throwable?
        ) : super(response, message, cause)
    }

    public class RedirectException : NetworkClientException {
        /**
         * Message-only form, with both response and cause set to null.
         */
        public constructor(message: String?) : super(
            response = null,
            message = message,
            cause = null
        )

        public constructor(
            response: HttpRequestBase?,
            message: String?,
            cause: Throwable?
        ) : super(response, message, cause)
    }

    public class IOException(
        response: HttpRequestBase?,
        message: String?,
        cause: Throwable?
    ) : NetworkClientException(response, message, cause)

    public class ClientException(
        response: HttpRequestBase?,
        message: String?,
        cause: Throwable?
    ) : NetworkClientException(response, message, cause)

    public class ServerException : NetworkClientException {
        /**
         * The HttpResponse alias is the same type as HttpRequestBase. This form leaves cause null,
         * and the three-argument form below differs only by taking one.
         */
        public constructor(
            response: HttpResponse?,
            message: String?
        ) : super(
            response = response,
            message = message,
            cause = null
        )

        public constructor(
            response: HttpRequestBase?,
            message: String?,
            cause: Throwable?
        ) : super(response, message, cause)
    }

    /**
     * Returns null when the exception was built without a response, as the socket-timeout,
     * two-argument timeout and message-only redirect forms always are.
     */
    public fun getResponse(): HttpRequestBase? {
        return this.response
    }
}
