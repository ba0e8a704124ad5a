package com.misavel.prevention.mobile.kit

import kotlinx.coroutines.flow.Flow

/**
 * Every sender takes an optional callback that defaults to null, and sendLogin reports SUCCESS
 * unless another result is passed; userId is the only login value that cannot be null.
 */
interface KfpService {
    /**
     * Отправка информации о Layout экрана.
     * @param event screenId экрана (Идентификатор должен быть уникальным для каждого экрана!)
     * @param resultCallback [ResultCallback]
     */
    fun sendUiNavigation(event: String, resultCallback: ResultCallback? = null)

    /**
     * Отправка информации входа пользователя
     * @param userId обязательный параметр - идентификатор пользователя
     * @param userName имя пользователя
     * @param result результат авторизации [KfpLoginResult]
     * @param resultCallback [ResultCallback]
     */
    fun sendLogin(
        userId: String,
        userName: String? = null,
        result: KfpLoginResult = KfpLoginResult.SUCCESS,
        resultCallback: ResultCallback? = null
    )

    /**
     * Отправка информации о выходе пользователя
     * @param resultCallback [ResultCallback]
     */
    fun sendLogout(resultCallback: ResultCallback? = null)

    /**
     * Добавление идентификатора сессии.
     * @param sessionId sessionId
     * @param resultCallback [ResultCallback]
     */
    fun sendSessionId(sessionId: String, resultCallback: ResultCallback? = null)

    /**
     * Отправка информации о местоположении (Геолокации)
     * @param resultCallback [ResultCallback]
     */
    fun sendGeolocation(resultCallback: ResultCallback? = null)

    /**
     * Анализ окружения.
     * @param resultCallback [ResultCallback]
     */
    fun analyzeEnvironment(resultCallback: ResultCallback? = null)

    /**
     * Returned as a Flow of String, the same type family as isActivatedFlow.
     */
    fun getDeviceTag(): Flow<String>

    fun getLibraryVersion(): String
}
