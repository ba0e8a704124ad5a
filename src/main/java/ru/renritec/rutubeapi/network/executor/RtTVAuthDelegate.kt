package ru.renritec.rutubeapi.network.executor

import ru.renritec.rutubeapi.network.request.base.BaseRequest

/**
 * Returning false means no token was added, and REQUIRED requests then get a local 401.
 */
interface RtTVAuthDelegate: RtAuthDelegate {
    /**
     * Если имеется - добавляет токен авторизации к запросу.
     * @return - true в случае успеха
     */
    fun addAuthToRequest(request: BaseRequest<*>): Boolean
}
