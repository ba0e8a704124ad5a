package ru.renritec.rutubeapi.network.request.base

/**
 * Base of the responses whose body is JSON, parsed by BaseJsonRequest.
 */
open class BaseJsonResponse : BaseResponse()
