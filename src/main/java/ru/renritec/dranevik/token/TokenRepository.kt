package ru.renritec.dranevik.token

import kotlinx.coroutines.flow.Flow
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.authorization.tokenstore.TokenStore
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

/**
 * Интерфейс для работы с токенами
 */
interface TokenRepository {
    /**
     * true, если есть все данные для работы с токеном
     */
    val isTokenReadyToUse: Boolean

    /**
     * true, если есть все данные для работы с токеном.
     * Если early data еще не считаны, то функция спит до получения early data
     */
    suspend fun isTokenReadyToUseSuspend(): Boolean

    /**
     * Получение токена из disk cache
     */
    suspend fun getToken(): String?

    /**
     * Получение токена из памяти. он может устареть
     */
    fun getTokenLegacy(): String?

    /**
     * true, если токен есть, а не null
     */
    fun isTokenExist(): Boolean

    /**
     * Suspend-версия [isTokenExist].
     */
    suspend fun isTokenExistSuspend(): Boolean

    /**
     * Запрос на forceRefresh по authGo
     * Функция дожидается обновления токена или ошибки
     *
     * @return true, если успешно обновили токен, false, если не успешно
     */
    suspend fun refreshToken(): Boolean

    /**
     * Запрос на forceRefresh по authGo
     * Функция не дожидается обновления. Просто ставит живой токен в очередь.
     */
    fun refreshTokenAsync()

    /** Получение токена из  [TokenStore].
     *  Функция вернет актуальный токен, даже если он был пуст на момент создания TokenRepository
     * */
    suspend fun getAccessRefreshToken(): Pair<String, String>?

    /**
     * Диспатч события о том, что произошла авторизация
     *
     * @param token - токен
     * @param isReadyToUse - true, если в токене есть страна, код приложения и все прочее, что нужно для работы
     */
    fun setToken(token: String, refreshToken: String?, isReadyToUse: Boolean)

    /**
     * Обозначить, подходит ли токен для работы
     *
     * @param isReadyToUse - true, если в токене есть страна, код приложения и все прочее, что нужно для работы
     */
    fun setTokenReady(isReadyToUse: Boolean = true)

    /**
     * Диспатч события о том, что произошел разлогин
     */
    fun clearToken(withLogout: Boolean)

    /**
     * Слушатель разлогина со стороны пользователя
     */
    fun observeOnLogoutEvent(): Flow<Unit>

    /**
     * The interface is internal, so this factory can be called only inside its module. Callers get
     * the interface type and never the concrete classes behind it.
     */
    companion object {
        // Each call builds a new TokenStore and repository and keeps no instance, so callers must
        // hold on to the result. settingsProvider goes to the repository and every other argument
        // is forwarded to TokenStore. The id providers are passed as functions and are not invoked
        // here.
        fun createInstance(
            settingsProvider: SettingsProvider,
            userAgent: String?,
            deviceId: String,
            hostProvider: RenritecHostProvider,
            appMetricIdProvider: (() -> String)?,
            visitorIdProvider: () -> String?,
            isOauth: Boolean,
            defaultParameters: Map<String, String>
        ): TokenRepository = TokenRepositoryImpl(
            tokenStore = TokenStore(
                userAgent = userAgent,
                deviceId = deviceId,
                visitorIdProvider = visitorIdProvider,
                hostProvider = hostProvider,
                appMetricIdProvider = appMetricIdProvider,
                isOauth = isOauth,
                defaultParameters = defaultParameters
            ),
            settingsProvider = settingsProvider
        )
    }
}
