/*
 * Huawei push service. It starts HmsMessaging when constructed and keeps an HmsInstanceId for
 * reading and deleting the push token. Both token calls are blocking, run on Dispatchers.IO, and
 * use the same appId and tokenScope, so deleteToken removes the token that getToken returns. Event
 * observation goes to a PushMessagingCore created lazily with this service.
 */
package ru.renritec.common.platformservices.servicepushmessaging.hms

import android.content.Context
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.push.HmsMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import ru.renritec.common.platformservices.servicepushmessaging.api.PushMessagingService
import ru.renritec.common.platformservices.core.PlatformServiceType
import ru.renritec.common.platformservices.servicepushmessaging.core.PushMessagingCore
import ru.renritec.common.platformservices.servicepushmessaging.core.lazyPushMessagingCore

/**
 * Сервис push-уведомлений huawei
 */
class HuaweiPushMessagingService(
    context: Context,
    private val tokenScope: String,
) : PushMessagingService {

    private val appId: String = "HMS_APP_ID_PLACEHOLDER"

    /**
     * Kotlin runs initializers in declaration order, so HmsMessaging is set up before
     * hmsInstanceId is obtained.
     */
    init {
        //инициализация
        HmsMessaging.getInstance(context)
    }

    private val hmsInstanceId = HmsInstanceId.getInstance(context)
    /**
     * Passing this here is safe because the Lazy is not read until observeEvents is called, after
     * construction.
     */
    private val coreService: Lazy<PushMessagingCore> = lazyPushMessagingCore(this)

    override val serviceType: PlatformServiceType = PlatformServiceType.HUAWEI

    override fun observeEvents(): Flow<PushMessagingService.Event> = coreService.value.observeEvents()

    override suspend fun getToken(): String = withContext(Dispatchers.IO) {
        hmsInstanceId.getToken(appId, tokenScope)
    }

    /**
     * Удаление токена
     */
    suspend fun deleteToken() {
        withContext(Dispatchers.IO) {
            hmsInstanceId.deleteToken(appId, tokenScope)
        }
    }
}
