package ru.renritec.rutubeapi.network.request.base

import java.io.Serializable
import ru.renritec.rutubeapi.network.executor.exception.RequestCancelledException

open class BaseResponse : Serializable {

    var code: Int? = null

    /**
     * Java serialization skips this field, so it is null after deserialization.
     */
    @Transient
    var request: BaseRequest<out BaseResponse>? = null

    var exception: Exception? = null

    var headers: Map<String, List<String>>? = null

    /** The body text as received and its content type; the error bodies are read from it. */
    var responseRaw: Pair<String?, String?>? = null

    @field:WrongType
    private var detail: Any? = null

    open fun getDetail(): Any? {
        return detail
    }

    open fun isSuccess(): Boolean {
        val code = this.code
        // Only codes 200 to 204 count as success, and a stored exception overrides the code. A
        // 206, or a 200 with an exception, fails.
        return code != null && code in 200..204 && exception == null
    }

    open fun isFailure(): Boolean {
        return !isSuccess()
    }

    /**
     * Сервер отвечал на наш запрос (может быть успешным или неуспешным)
     */
    fun serverResponded(): Boolean {
        return code != null
    }

    fun unauthorized(): Boolean {
        return code != null && code!! == 401
    }

    fun wasCancelled(): Boolean {
        return exception is RequestCancelledException
    }

    var responseIsNull: Boolean? = null
}
