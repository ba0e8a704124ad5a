package unnamed

import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.annotations.AwaitConnection
import ru.renritec.multiplatform.core.networkclient.plugins.pangolinsource.annotations.PangolinSource
import ru.renritec.multiplatform.shared.promocode.data.api.request.PromocodeActivationRequest
import ru.renritec.multiplatform.shared.promocode.data.api.response.PromocodeActivationResponse
import ru.renritec.multiplatform.shared.promocode.data.api.response.PromocodeActivationStatusResponse
import ru.renritec.multiplatform.shared.promocode.data.api.response.PromocodeResponse
import de.jensklingenberg.ktorfit.http.GET as qh5
import de.jensklingenberg.ktorfit.http.POST as te9
import de.jensklingenberg.ktorfit.http.Headers as ns5
import de.jensklingenberg.ktorfit.http.Path as an9
import de.jensklingenberg.ktorfit.http.Query as cta
import de.jensklingenberg.ktorfit.http.Body as ba1

/**
 * API для работы с промокодами
 */
internal interface PromocodeApi {
    /**
     * Получить данные по промокоду
     */
    @AwaitConnection
    @PangolinSource
    @qh5("v3/promo-codes/{promocode}")
    suspend fun getPromocode(@an9("promocode") promocode: String): PromocodeResponse

    /**
     * Кинуть запрос на активацию промокода
     */
    @AwaitConnection
    @PangolinSource
    @ns5("Content-Type:application/json")
    @te9("v2/promo-codes/activation")
    suspend fun activatePromocode(
        @ba1 body: PromocodeActivationRequest
    ): PromocodeActivationResponse

    /**
     * Получить статус активации промокода
     */
    @AwaitConnection
    @PangolinSource
    @qh5("v1/promo-codes/activation-status")
    suspend fun getActivationStatus(
        @cta("promocode") promocode: String,
        @cta("productCode") productCode: String
    ): PromocodeActivationStatusResponse
}
